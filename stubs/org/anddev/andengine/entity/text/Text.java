// Stand-in for the 2D engine's text: keeps its string; its size comes from the text length and font size (nothing is rendered).
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Shape {
	protected final Font mFont;
	protected String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.updateText(pText);
		this.mBaseWidth = this.mWidth;
		this.mBaseHeight = this.mHeight;
	}

	public String getText() {
		return this.mText;
	}

	// About 0.6 of the font size per character wide, one line height per line high.
	protected void updateText(final String pText) {
		this.mText = pText;
		final String[] lines = pText.split("\n", -1);
		int longest = 0;
		for(final String line : lines) {
			longest = Math.max(longest, line.length());
		}
		this.setSize(longest * this.mFont.getSize() * 0.6f, lines.length * this.mFont.getLineHeight());
	}
}
