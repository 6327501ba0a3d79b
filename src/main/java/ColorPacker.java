/**
 * Packs 8-bit red, green and blue into one int, either as 24-bit RGB888 or truncated to 16-bit
 * RGB565.
 */
class ColorPacker {

	ColorPacker() {
	}

	static int packRgb888(int red, int green, int blue) {
		int a = red << 16;
		int b = green << 8;
		return a | b | blue;
	}

	static int packRgb565(int red, int green, int blue) {
		int a = red >> 3;
		int b = green >> 2;
		return (a << 11 & 0xf800) | (b << 5 & 0x7e0) | ((blue >> 3) & 0x1f);
	}

	ColorPacker(Palette palette) {
	}

	int first;
	int second;
}
