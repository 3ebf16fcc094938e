package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import android.util.Xml;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureManager;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Stand-in for AndEngine's texture-pack loader. Reads TexturePacker's XML for AndEngine from the
 * assets: a texture element naming its image, and a textureregion element per source file with
 * its x, y, width and height in that image. Nothing is drawn, so the texture manager is not used.
 */
public class TexturePackLoader {
    private final String assetBasePath;

    public TexturePackLoader(TextureManager textureManager, String assetBasePath) {
        this.assetBasePath = assetBasePath;
    }

    public TexturePack loadFromAsset(AssetManager assetManager, String fileName) throws TexturePackParseException {
        String image = null;
        TexturePackTextureRegionLibrary regions = new TexturePackTextureRegionLibrary();
        try (InputStream in = assetManager.open(assetBasePath + fileName)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equals("texture")) {
                    image = parser.getAttributeValue(null, "file");
                } else if (parser.getName().equals("textureregion")) {
                    regions.put(new TexturePackerTextureRegion(parser.getAttributeValue(null, "src"), number(parser, "x"), number(parser, "y"),
                            number(parser, "width"), number(parser, "height")));
                }
            }
        } catch (Exception ex) {
            throw new TexturePackParseException("Could not read texture pack " + assetBasePath + fileName, ex);
        }
        if (image == null) {
            throw new TexturePackParseException("No texture element in " + assetBasePath + fileName, null);
        }
        return new TexturePack(assetBasePath + image, regions);
    }

    private static float number(XmlPullParser parser, String attribute) {
        return Float.parseFloat(parser.getAttributeValue(null, attribute));
    }
}
