// Stand-in for the 2D engine's texture region factory: regions from assets (sized from the PNG header) or from given rectangles.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
	public static TextureRegion extractFromTexture(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight) {
		return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
	}

	// The image's width and height sit big-endian at bytes 16..23 of a PNG file (in its IHDR chunk).
	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		int width = 0, height = 0;
		try {
			final InputStream in = pContext.getAssets().open(pAssetPath);
			try {
				final byte[] header = new byte[24];
				new DataInputStream(in).readFully(header);
				final ByteBuffer buffer = ByteBuffer.wrap(header);
				width = buffer.getInt(16);
				height = buffer.getInt(20);
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			Log.e("AndEngine", "Failed loading asset: " + pAssetPath, e);
		}
		// Unlike AndEngine, the image is not added to the texture; read failure gives 0x0.
		return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, width, height);
	}
}
