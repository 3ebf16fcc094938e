/*
 * Settings screen that reads and writes the default SharedPreferences for the wallpaper. onCreate
 * loads the stored touch flag and object index, fills a share grid with up to three installed apps
 * whose labels start with listed names plus a final More entry, builds a horizontal thumbnail list
 * and wires the interval row to a dialog. Thumbnail taps and dialog taps change the static
 * selections and stage speed keys on one shared editor. Only the Save menu item commits them,
 * together with Parallax, Objects and SettingChanged, before closing the screen.
 */
package com.midevex.girlswinglivewallpaper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Settings extends AppCompatActivity {
    /**
     * Static. onCreate loads the saved "Objects" value into it, so Save keeps that choice unless a
     * thumbnail is tapped.
     */
    public static int selectedObject;
    /**
     * Set by timeIntervalClickListener to the tapped row index, 0 to 2.
     */
    public static int selectedInterval;
    Toolbar toolbar;
    boolean dialogShown = true;
    /**
     * Row labels for the interval dialog; a label's index is the value stored under Flakes_speed,
     * so the order must match the speed mapping in timeIntervalClickListener.
     */
    String[] intervalNames = {"Fast", "Medium", "Slow"};
    String[] objectNames = {"Object 1", "Object 2", "Object 3", "Object 4", "Object 5", "Object 6", "Object 7", "Object 8"};
    /**
     * Static so the static getBitmapFromAsset can use it; onCreate assigns it before the asset
     * loop, and any call made before that assignment has no manager to open from.
     */
    private static AssetManager assetManager;
    List<TextView> timeLabels;
    List<ImageView> intervalIcons;
    List<ImageView> extraIcons;
    /**
     * Replaced by a fresh table on each customDialogBox call; timeInterval adds its rows to
     * whichever table is current, so the table must exist before that call.
     */
    TableLayout timeTable;
    Integer[] defaultIcons = {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
    Integer[] altIcons = {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
    Context context;
    /**
     * Full display size in pixels, read once in onCreate; dialog, row and icon sizes are all
     * fractions of these values.
     */
    int screenWidth, screenHeight;
    public SharedPreferences prefs;
    /**
     * One editor is shared by the interval taps and Save, so a speed chosen in the dialog is
     * written only when Save commits this same editor.
     */
    public SharedPreferences.Editor prefsEditor;

    List<Bitmap> bitmaps;
    String[] imagePaths;

    /**
     * Thumbnails for the horizontal list; the tapped list position is what becomes selectedObject
     * and the saved Objects value.
     */
    public int[] objectDrawables = {R.drawable.object_01, R.drawable.object_02, R.drawable.object_03, R.drawable.object_04,
                                    R.drawable.object_05, R.drawable.object_06, R.drawable.object_07, R.drawable.object_08};
    RecyclerView recyclerView;
    ImageAdapter objectAdapter;

    CheckBox touchEnableBox;
    private Boolean isOnline = false;
    GridView shareGrid;

    public static boolean isEnabled = true;
    public static int flakeCount;
    private ConnectivityChecker connectivity;
    /**
     * Grid entries in display order: at most three matched apps, then the More entry. More must
     * stay last, because ShareAdapter treats the last position as More.
     */
    ArrayList<ShareApp> shareApps = new ArrayList<ShareApp>();

    String shareUrl;
    List<String> matchedApps;
    /**
     * Label prefixes in priority order; matches for earlier names take the three app slots first.
     */
    List<String> shareTargets = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        context = this;

        // Connectivity is checked only here, so the banner decision in onResume uses the state at
        // creation.
        connectivity = new ConnectivityChecker(getApplicationContext());
        shareGrid = (GridView) findViewById(R.id.share_grid);
        isOnline = connectivity.isConnectingToInternet();
        toolbar = (Toolbar) findViewById(R.id.toolbar_setting);
        toolbar.setTitle("Settings");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow closes the screen without committing anything; staged speed keys and a
        // changed thumbnail choice are not saved.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shareTargets.add("WhatsApp");
        shareTargets.add("Facebook");
        shareTargets.add("Gmail");
        shareTargets.add("Pinterest");
        shareTargets.add("Instagram");
        shareTargets.add("LinkedIn");
        shareTargets.add("SHAREit");
        shareTargets.add("Skype");
        shareTargets.add("Hike");
        shareTargets.add("Twitter");

        // This image send intent is only used to ask the package manager which activities accept a
        // send; it is never started.
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        Uri imageUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/drawable/nscrollimage1");
        share.setType("image/*");
        // in this statement I'm attaching an image to intent object.
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        // find the installed apps that can receive the share
        List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(share, 0);
        matchedApps = new ArrayList<String>();

        // For each target name in order, every resolved activity whose label starts with that
        // name, ignoring case, is added. For example, if WhatsApp and two Facebook activities
        // match, those three fill the slots and Gmail is never added.
        for (int i = 0; i < shareTargets.size(); i++) {
            for (ResolveInfo info : resInfos) {
                if (info.activityInfo.loadLabel(getPackageManager()).toString().toLowerCase().startsWith(shareTargets.get(i).toLowerCase())) {

                    ShareApp app = new ShareApp();
                    app.setAppName(info.activityInfo.loadLabel(getPackageManager()).toString());
                    app.setPackName(info.activityInfo.packageName);
                    app.setIcon(info.activityInfo.loadIcon(context.getPackageManager()));

                    // Once three apps are held, each further match ends the inner scan for the
                    // current name; the outer loop still visits the remaining names without adding
                    // any.
                    if (shareApps.size() >= 3) {

                        break;
                    } else
                        shareApps.add(app);
                }
            }
        }
        // The More entry has no package name; its tap opens the full system chooser instead.
        ShareApp moreApp = new ShareApp();
        moreApp.setAppName("More");
        moreApp.setIcon(getResources().getDrawable(R.drawable.share_all));
        shareApps.add(moreApp);

        ShareAdapter adapter = new ShareAdapter(getApplicationContext(), shareApps);
        shareGrid.setAdapter(adapter);

        touchEnableBox = (CheckBox) findViewById(R.id.touchEnable);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        selectedObject = prefs.getInt("Objects", 0);

        // The touch checkbox shows checked when Parallax has never been saved.
        touchEnableBox.setChecked(prefs.getBoolean("Parallax", true));
        // Must run before the asset loop below, since getBitmapFromAsset reads this static field.
        assetManager = getAssets();
        timeLabels = new ArrayList<TextView>();
        intervalIcons = new ArrayList<ImageView>();
        extraIcons = new ArrayList<ImageView>();

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Load the 8 object images from the assets
        bitmaps = new ArrayList<Bitmap>();
        // Nine slots, but only indexes 1 to 8 are filled, with paths Images/object_01.png through
        // Images/object_08.png. Slot 0 stays null, so bitmaps.get(0) holds object_01. A file that
        // fails to open adds a null bitmap.
        imagePaths = new String[9];

        for (int i = 1; i < imagePaths.length; i++) {
            imagePaths[i] = "Images/object_0" + i + ".png";
            bitmaps.add(getBitmapFromAsset(context, imagePaths[i]));
        }

        RelativeLayout timeIntervalLayout = (RelativeLayout) findViewById(R.id.time_interval);
        // The row takes an eighth of the screen height, for example 1920 / 8 = 240 px; the icon is
        // an eighth of the width on both sides, so it stays square.
        timeIntervalLayout.getLayoutParams().height = screenHeight / 8;
        ImageView timeIntervalIcon = (ImageView) findViewById(R.id.time_interval_icon);
        timeIntervalIcon.getLayoutParams().width = screenWidth / 8;
        timeIntervalIcon.getLayoutParams().height = screenWidth / 8;
        TextView timeIntervalText = (TextView) findViewById(R.id.time_interval_text);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Fonarto.ttf");
        timeIntervalText.setTextColor(Color.parseColor("#474747"));
        timeIntervalText.setTypeface(typeface);
        // Action 1 is the interval dialog; it is the only action opened from this screen.
        timeIntervalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogBox(1);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.app_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        objectAdapter = new ImageAdapter(this, objectDrawables);
        recyclerView.setAdapter(objectAdapter);
        // A tap records the position as the chosen object; the value stays in memory until Save
        // writes it.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context, recyclerView, new RecyclerClickListener() {
            @Override
            public void onClick(View view, final int position) {
                selectedObject = position;
                // Rebinds every item so the adapter can redraw which thumbnail is chosen.
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.setting_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Save is the only path that commits; the other menu items fall through to return true.
        if (item.getItemId() == R.id.setting_save) {
            if (touchEnableBox.isChecked())
                prefsEditor.putBoolean("Parallax", true);
            else
                prefsEditor.putBoolean("Parallax", false);
            prefsEditor.putInt("Objects", selectedObject);
            // SettingChanged is set on every save, whether or not any value actually differs.
            prefsEditor.putBoolean("SettingChanged", true);
            // commit writes synchronously, including any speed keys a dialog tap staged earlier on
            // this editor, so they are stored before finish closes the screen.
            prefsEditor.commit();
            finish();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // isOnline is read once in onCreate and is not rechecked on resume. The banner is added on
        // the first resume only, so later resumes do not stack more.
        if (isOnline && ((FrameLayout) findViewById(R.id.banner)).getChildCount() == 0)
            loadBannerAd();
    }

    /**
     * Decodes an asset image through the static assetManager. It returns null when the file cannot
     * be opened, and otherwise whatever BitmapFactory produces from the stream. The context
     * argument is not used to find the manager.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        Bitmap bitmap = null;
        try {
            InputStream stream = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {

        }
        return bitmap;
    }

    // Custom Dialog Box
    public void customDialogBox(final int action) {
        dialogShown = true;
        final Dialog myPopup = new Dialog(context);
        myPopup.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        myPopup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Any action other than 0, 1 or 2 leaves both sizes at 0.
        int popupWidth = 0, popupHeight = 0;
        switch (action) {
            case 0:
                popupWidth = screenWidth * 11 / 12;
                popupHeight = screenHeight * 3 / 4 - 20;
                break;
            case 1:
                popupWidth = screenWidth * 7 / 8;
                popupHeight = screenHeight / 2 - (screenWidth / 18);

                break;
            case 2:
                popupWidth = screenWidth * 7 / 8;
                popupHeight = screenHeight / 3;
                break;
        }

        RelativeLayout rlMain = new RelativeLayout(context);
        rlMain.setId(1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(popupWidth, popupHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlMain.setLayoutParams(layoutParams);

        RelativeLayout innerRelativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The top and right margins of screenWidth / 18 push the white panel inward, so the exit
        // icon pinned to the outer top-right corner overhangs the panel's edge.
        rparams.setMargins(0, screenWidth / 18, screenWidth / 18, 0);
        innerRelativeLayout.setLayoutParams(rparams);
        innerRelativeLayout.setBackgroundColor(Color.WHITE);
        ScrollView dialogScrollview = new ScrollView(context);
        innerRelativeLayout.addView(dialogScrollview);
        timeTable = new TableLayout(context);
        timeTable.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        dialogScrollview.addView(timeTable);
        // Action 0 only clears timeLabels and adds no rows. Action 1 clears the old icons before
        // timeInterval refills the list, so intervalIcons holds just the three icons of the open
        // dialog.
        switch (action) {
            case 0:
                if (timeLabels != null)
                    timeLabels.clear();
                break;
            case 1:
                if (intervalIcons != null)
                    intervalIcons.clear();
                timeInterval();
                break;
        }
        rlMain.addView(innerRelativeLayout);
        ImageView exitImage = new ImageView(context);
        // The exit icon is an eighth of the width square, larger than the panel margin, so it
        // overlaps the panel corner. Tapping it dismisses the dialog.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        exitImage.setLayoutParams(params);
        exitImage.setBackgroundResource(R.drawable.exit_icon);
        rlMain.addView(exitImage);
        exitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPopup.dismiss();
            }
        });
        // The same layout params that center rlMain are passed for the window content.
        myPopup.getWindow().addContentView(rlMain, layoutParams);
        myPopup.setCancelable(true);
        // A touch outside also closes the dialog; any speed already tapped stays staged on the
        // editor.
        myPopup.setCanceledOnTouchOutside(true);
        myPopup.show();
    }

    /**
     * Adds one row per interval name to the current timeTable, so customDialogBox must create the
     * table first. Each row's position is captured as a final copy, and its click handler then
     * passes the matching index.
     */
    public void timeInterval() {
        for (int i = 0; i < intervalNames.length; i++) {
            final int position = i;
            TableRow tableRow = new TableRow(context);
            tableRow.setLayoutParams(new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.MATCH_PARENT, 1.0f));
            timeTable.addView(tableRow);
            RelativeLayout relativeLayout = new RelativeLayout(context);

            // Each row is full width and a fifth of the width tall, for example 1080 × 216 px on a
            // 1080 px wide screen.
            TableRow.LayoutParams rparams = new TableRow.LayoutParams(screenWidth, screenWidth / 5, 1.0f);
            rparams.setMargins(0, 10, 0, 0);
            relativeLayout.setLayoutParams(rparams);

            // Every row but the last gets a 2 px black line along its bottom as a separator.
            if (i < intervalNames.length - 1) {
                RelativeLayout divider1 = new RelativeLayout(context);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(screenWidth - screenWidth / 5, 2);
                params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                divider1.setBackgroundColor(Color.BLACK);
                divider1.setLayoutParams(params1);
                relativeLayout.addView(divider1);
            }

            TextView setIntervalText = new TextView(context);
            RelativeLayout.LayoutParams rparams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rparams1.addRule(RelativeLayout.CENTER_VERTICAL);
            rparams1.setMargins(20, 0, 0, 0);
            setIntervalText.setLayoutParams(rparams1);
            setIntervalText.setText(intervalNames[position]);
            setIntervalText.setTextColor(Color.parseColor("#474747"));
            Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/Fonarto.ttf");
            setIntervalText.setTypeface(tf1);
            relativeLayout.addView(setIntervalText);

            final ImageView iconCircle = new ImageView(context);
            RelativeLayout.LayoutParams radioParams = new RelativeLayout.LayoutParams(screenWidth / 10, screenWidth / 10);
            radioParams.addRule(RelativeLayout.CENTER_VERTICAL);
            radioParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            radioParams.setMargins(0, 0, 20, 0);
            iconCircle.setLayoutParams(radioParams);

            // Reads the committed value, defaulting to 1 (Medium). A tap not yet saved is not
            // visible here, so reopening the dialog shows the last saved choice.
            if (position == prefs.getInt("Flakes_speed", 1))
                iconCircle.setBackgroundResource(R.drawable.on_radiobutton);
            else
                iconCircle.setBackgroundResource(R.drawable.off_radiobutton);

            relativeLayout.addView(iconCircle);
            // Icons are appended in row order, so list index i is row i; timeIntervalClickListener
            // relies on this when it marks one icon on.
            intervalIcons.add(iconCircle);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timeIntervalClickListener(position, intervalIcons);
                }
            });
            tableRow.addView(relativeLayout);
        }
    }

    /**
     * Marks only the tapped row's radio icon as on and stages three keys for it. For example,
     * tapping Medium (position 1) stages Flakes_speed 1, speed 15f and speed1 1. Fast and Slow
     * stage 10f and 20f, and the two int keys always equal the index.
     */
    public void timeIntervalClickListener(int position, List<ImageView> intervalIcons) {
        Log.e("Object " + (position + 1), "selected");
        selectedInterval = position;
        for (int i = 0; i < intervalIcons.size(); i++) {
            if (selectedInterval == i) {
                intervalIcons.get(i).setBackgroundResource(R.drawable.on_radiobutton);
                if (selectedInterval == 0) {
                    prefsEditor.putInt("Flakes_speed", 0);
                    prefsEditor.putFloat("speed", 10f);
                    prefsEditor.putInt("speed1", 0);
                } else if (selectedInterval == 1) {
                    prefsEditor.putInt("Flakes_speed", 1);
                    prefsEditor.putFloat("speed", 15f);
                    prefsEditor.putInt("speed1", 1);
                } else if (selectedInterval == 2) {
                    prefsEditor.putInt("Flakes_speed", 2);
                    prefsEditor.putFloat("speed", 20f);
                    prefsEditor.putInt("speed1", 2);
                }
            } else
                intervalIcons.get(i).setBackgroundResource(R.drawable.off_radiobutton);
        }
    }


    /**
     * Grid adapter over shareApps. Each cell shows an icon and a name, and a tap on the icon opens
     * a text share of this app's store link.
     */
    public class ShareAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList<ShareApp> apps;
        ViewHolder holder;

        public ShareAdapter(Context context, ArrayList<ShareApp> apps) {
            this.context = context;
            this.apps = apps;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object getItem(int arg0) {
            return apps.get(arg0);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            // A new cell is inflated only when no recycled view is given; a recycled cell reuses
            // the holder kept in its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_layout, null);
                holder = new ViewHolder();
                holder.iconView = (ImageView) convertView.findViewById(R.id.shareicon);
                holder.nameText = (TextView) convertView.findViewById(R.id.appnametv);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Icons are a seventh of the screen width square, for example 1080 / 7 = 154 px.
            holder.iconView.getLayoutParams().height = screenWidth / 7;
            holder.iconView.getLayoutParams().width = screenWidth / 7;

            holder.iconView.setImageDrawable(apps.get(position).getIcon());
            holder.nameText.setText(apps.get(position).getAppName());


            // Uses the colour at the same index as the first entry in ShareAppColors.appNames that
            // equals the label, ignoring case. With no match, the text colour is left as it is.
            for (int i = 0; i < ShareAppColors.appColors.size(); i++) {
                if (apps.get(position).getAppName().equalsIgnoreCase(ShareAppColors.appNames.get(i))) {
                    holder.nameText.setTextColor(Color.parseColor(ShareAppColors.appColors.get(i)));
                    break;
                }
            }
            // here the url to share your app

            shareUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();

            holder.iconView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The last position is always the More entry, which shares through the full
                    // chooser without a package.
                    if (position == apps.size() - 1) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/*");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Try this app : " + shareUrl);
                        startActivity(Intent.createChooser(shareIntent, "share app using:"));
                    } else {

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/*");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Try this app : " + shareUrl);

                        // Restricts the send to the chosen app's package, so the chooser lists
                        // only that app's matching activities.
                        shareIntent.setPackage(apps.get(position).getPackName());
                        startActivity(Intent.createChooser(shareIntent, "share app using: "));
                    }

                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView iconView;
            TextView nameText;
        }

    }

    /**
     * Grid entry: a display label, a package to target and an icon. The package is null for More.
     */
    public class ShareApp {
        Drawable icon;
        String appName, packName;

        public String getAppName() {
            return appName;
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getPackName() {
            return packName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public void setPackName(String packName) {
            this.packName = packName;
        }

    }


    /**
     * Opens the banner space, then adds and requests a standard banner in the banner frame. Any
     * exception, including from a missing view, is swallowed and no banner is shown.
     */
    private void loadBannerAd() {
        try {
            RelativeLayout rlBackground = (RelativeLayout) findViewById(R.id.bannerspace);
            // dpToPx reads SpalshActivity's static context, so it needs the splash to have run in
            // this process first.
            rlBackground.getLayoutParams().height = SpalshActivity.dpToPx(5);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bannerlinear);
            linearLayout.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getResources().getString(R.string.Banner_Ad_id));
            FrameLayout adContainer = (FrameLayout) findViewById(R.id.banner);
            // Adding the view here is what makes the banner frame non-empty, which onResume checks
            // to avoid adding a second banner.
            adContainer.addView(adView);
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);

        } catch (Exception e) {
        }
    }
}
