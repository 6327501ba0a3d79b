/**
 * Holds one palette colour as signed red, green and blue bytes plus a reserved byte, with
 * C++-style copy, compare and add methods. An int colour is split into channels by
 * SWLGrpDefine.RGB_R/G/B, and each channel is narrowed to a byte before it is stored or compared.
 * No constructor and no compare method touches rgbReserved.
 */
class RGBQUAD {
	byte rgbBlue;
	byte rgbGreen;
	byte rgbRed;
	byte rgbReserved;

	RGBQUAD() {
		rgbBlue = rgbGreen = rgbRed = 0;
	}

	/**
	 * Copies the three channels only, so rgbReserved keeps its default of 0.
	 */
	RGBQUAD(RGBQUAD pal) {
		rgbRed = pal.rgbRed;
		rgbGreen = pal.rgbGreen;
		rgbBlue = pal.rgbBlue;
	}

	RGBQUAD(int clr) {
		rgbRed = (byte) SWLGrpDefine.RGB_R(clr);
		rgbGreen = (byte) SWLGrpDefine.RGB_G(clr);
		rgbBlue = (byte) SWLGrpDefine.RGB_B(clr);
	}

	void SetVal(byte r, byte g, byte b) {
		rgbRed = r;
		rgbGreen = g;
		rgbBlue = b;
	}

	/**
	 * Sums use the stored value read as 0..255, so a stored 200 enters as 200 before clamping to
	 * 0..255.
	 */
	void AddVal(short r, short g, short b) {
		rgbRed = (byte) Yulib.SWL_Limit(((rgbRed & 0xFF) + r), 0, 255);
		rgbGreen = (byte) Yulib.SWL_Limit(((rgbGreen & 0xFF) + g), 0, 255);
		rgbBlue = (byte) Yulib.SWL_Limit(((rgbBlue & 0xFF) + b), 0, 255);
	}

	RGBQUAD operatorEqual(RGBQUAD pal) {
		this.rgbRed = pal.rgbRed;
		this.rgbGreen = pal.rgbGreen;
		this.rgbBlue = pal.rgbBlue;
		return this;
	}

	boolean operatorDEqual(RGBQUAD pal) {
		if ((this.rgbRed == pal.rgbRed) && (this.rgbGreen == pal.rgbGreen)
				&& (this.rgbBlue == pal.rgbBlue))
			return true;
		return false;
	}

	boolean operatorDEqual(int clr) {
		if ((this.rgbRed == (byte) SWLGrpDefine.RGB_R(clr))
				&& (this.rgbGreen == (byte) SWLGrpDefine.RGB_G(clr))
				&& (this.rgbBlue == (byte) SWLGrpDefine.RGB_B(clr)))
			return true;
		return false;
	}

	boolean operatorUnEqual(RGBQUAD pal) {
		if ((this.rgbRed == pal.rgbRed) && (this.rgbGreen == pal.rgbGreen)
				&& (this.rgbBlue == pal.rgbBlue))
			return false;
		return true;
	}

	boolean operatorUnEqual(int clr) {
		if ((this.rgbRed == (byte) SWLGrpDefine.RGB_R(clr))
				&& (this.rgbGreen == (byte) SWLGrpDefine.RGB_G(clr))
				&& (this.rgbBlue == (byte) SWLGrpDefine.RGB_B(clr)))
			return false;
		return true;
	}

	/**
	 * Byte compound addition wraps with no clamping, unlike AddVal: a stored 200 (held as -56)
	 * plus 100 gives 44.
	 */
	RGBQUAD operatorAddEqual(RGBQUAD rhs) {
		this.rgbRed += rhs.rgbRed;
		this.rgbGreen += rhs.rgbGreen;
		this.rgbBlue += rhs.rgbBlue;

		return this;
	}

	/**
	 * The int sum is narrowed back to a byte, so it wraps modulo 256.
	 */
	RGBQUAD operatorAddEqual(int val) {
		this.rgbRed += val;
		this.rgbGreen += val;
		this.rgbBlue += val;
		return this;
	}
}
