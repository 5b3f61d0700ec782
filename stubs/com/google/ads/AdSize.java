// Stand-in for the older ad SDK's banner size: a 320x50 banner in dp.
package com.google.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize(320, 50);

	private final int _width;
	private final int _height;

	public AdSize(int width, int height) {
		_width = width;
		_height = height;
	}

	public int getWidth() {
		return _width;
	}

	public int getHeight() {
		return _height;
	}
}
