package com.midevex.girlswinglivewallpaper;

import java.util.Arrays;
import java.util.List;

/**
 * Label colours of the share grid: appColors.get(i) is the colour of appNames.get(i), one for
 * each of Settings' share targets and "More". Each is dark enough to read on white.
 */
public class ShareAppColors {
    public static List<String> appNames = Arrays.asList("WhatsApp", "Facebook", "Gmail", "Pinterest", "Instagram",
            "LinkedIn", "SHAREit", "Skype", "Hike", "Twitter", "More");
    public static List<String> appColors = Arrays.asList("#075E54", "#3B5998", "#C5221F", "#BD081C", "#8A3AB9",
            "#0A66C2", "#1A4FB0", "#00639E", "#2E5FA8", "#1B6FA8", "#474747");
}
