/**
 * Static helpers and constants for colors as 24-bit 0xRRGGBB values, 16-bit 565 and 555 pixels,
 * and pairs of 565 pixels in one int. Conversions to 16 bits keep only the top bits of each 8-bit
 * channel, and conversions back leave the low bits zero, so a round trip loses precision. The
 * remaining constants are masks, default transparent colors and flag or enum sets for drawing,
 * text alignment, effects and image options.
 */
class SWLGrpDefine {
	/**
	 * Packs the channels as 0xRRGGBB, e.g. RGB(255, 0, 255) = 0xFF00FF. Nothing is masked, so a
	 * channel above 255 spills into the channel above it.
	 */
	static int RGB(int r, int g, int b) {
		return r << 16 | g << 8 | b;
	}

	/**
	 * Only red is bare after its shift. The others keep the bits above them and need & 0xFF to
	 * isolate them.
	 */
	static int RGB_R(int clr) {
		return (clr) >> 16;
	}

	/**
	 * For example, RGB_G(0x123456) gives 0x1234 because red stays above the green byte.
	 */
	static int RGB_G(int clr) {
		return (clr) >> 8;
	}

	/**
	 * Returns the color unchanged; only its low byte is blue.
	 */
	static int RGB_B(int clr) {
		return (clr);
	}
	

	static final int NOT_TRANS_CLR = 0XFFFFFF;

	static final int SYSTEM_PIXEL_16BIT_5x5x5_ = 0;
	static final int SYSTEM_PIXEL_16BIT_5x6x5_ = 1;
	
	/* 16 && 32Color Format Mask */

	static final int MASK_565R = 0xF800;
	static final int MASK_565G = 0x07E0;
	static final int MASK_565B = 0x001F;
	/**
	 * 0xF800 | 0x001F = 0xF81F keeps red and blue and drops green.
	 */
	static final int MASK_565RB = MASK_565R | MASK_565B;
	/* 32 Color Format - 555 Type */

	static final int MASK_555R = 0x7C00;
	/**
	 * In 555 each channel has five bits: red in bits 10-14, green in 5-9 and blue in 0-4.
	 */
	static final int MASK_555G = 0x03E0;
	static final int MASK_555B = 0x001F;
	static final int MASK_555RB = MASK_555R | MASK_555B;

	/* two 565 pixels packed in one int */
	static final int MASK_565R_1OF2 = 0xF8000000;
	/**
	 * The _1OF2 masks address the pixel in the high 16 bits and the _2OF2 masks the pixel in the
	 * low 16 bits; 0xF8000000 is 0xF800 << 16.
	 */
	static final int MASK_565G_1OF2 = 0x07E00000;
	static final int MASK_565B_1OF2 = 0x001F0000;
	static final int MASK_565R_2OF2 = 0x0000F800;
	static final int MASK_565G_2OF2 = 0x000007E0;
	static final int MASK_565B_2OF2 = 0x0000001F;
	/**
	 * The G5 masks keep only the top five of the six green bits: 0x07C00000 covers bits 22-26,
	 * while full green covers bits 21-26.
	 */
	static final int MASK_565G5_1OF2 = 0x07C00000;
	static final int MASK_565G5_2OF2 = 0x000007C0;
	/**
	 * 0xF81F07E0 keeps the high pixel's red and blue and the low pixel's green. MASK_565_2OF2
	 * keeps the opposite fields.
	 */
	static final int MASK_565_1OF2 = 0xF81F07E0;
	static final int MASK_565_2OF2 = 0x07E0F81F;
	static final int MASK_RGB_1OF2 = 0xFFFF0000;
	static final int MASK_RGB_2OF2 = 0x0000FFFF;

	/**
	 * GET_565R, GET_565G and GET_565B give 5-, 6- and 5-bit values, so 0xF81F yields 31, 0 and 31.
	 * The SET_ helpers shift without masking, so their inputs must already fit those widths.
	 */
	static int GET_565R(int x)
	{
		return ((((x) & MASK_565R) >> 11));
	}

	static int GET_565G(int x)
	{
		return (((x) & MASK_565G) >> 5);
	}
	static int GET_565B(int x)
	{
		return (((x) & MASK_565B));
	}

	static int SET_565R(int x)
	{
		return ((x) << 11);
	}

	static int SET_565G(int x)
	{
		return ((x) << 5);
	}

	static int SET_565B(int x)
	{
		return (x);
	}

	/**
	 * Uses >>> because red occupies the sign bit. With >>, 0xF8000000 would give -1 instead of 31.
	 */
	static int GET_565R_1OF2(int x)
	{
		return (((x) & MASK_565R_1OF2) >>> 27);
	}

	/**
	 * Reads green through the G5 mask and drops its lowest bit, so the result is 0 to 31 rather
	 * than the 0 to 63 that GET_565G returns.
	 */
	static int GET_565G_1OF2(int x)
	{
		return (((x) & MASK_565G5_1OF2) >> 22);
	}

	static int GET_565B_1OF2(int x)
	{
		return (((x) & MASK_565B_1OF2) >> 16);
	}

	static int GET_565R_2OF2(int x)
	{
		return (((x) & MASK_565R_2OF2) >> 11);
	}

	/**
	 * Gives the same five-bit green for the low pixel: bits 6-10 shifted down by 6.
	 */
	static int GET_565G_2OF2(int x)
	{
		return (((x) & MASK_565G5_2OF2) >> 6);
	}

	static int GET_565B_2OF2(int x)
	{
		return ((x) & MASK_565B_2OF2);
	}

	/**
	 * SET_565R_1OF2(31) gives 0xF8000000, a negative int. A value wider than its field runs into
	 * the next field.
	 */
	static int SET_565R_1OF2(int x)
	{
		return ((x) << 27);
	}

	/**
	 * Places a five-bit green at bit 22, matching GET_565G_1OF2. A six-bit green would reach bit
	 * 27, which belongs to red.
	 */
	static int SET_565G_1OF2(int x)
	{
		return ((x) << 22);
	}

	static int SET_565B_1OF2(int x)
	{
		return ((x) << 16);
	}

	static int SET_565R_2OF2(int x)
	{
		return ((x) << 11);
	}

	static int SET_565G_2OF2(int x)
	{
		return ((x) << 6);
	}

	static int SET_565B_2OF2(int x)
	{
		return (x);
	}

	/* colorref => 565 */

	static int RGBTO565(int r, int g, int b) {
		 // Keeps the top 5, 6 and 5 bits of r, g and b, e.g. RGBTO565(255, 0, 255) = (31 << 11) |
		 // 31 = 0xF81F. Each part is masked, so out-of-range inputs cannot spill into other
		 // fields.
		 return (((r) >> 3) << 11) & MASK_565R | (((g) >> 2) << 5) & MASK_565G | (((b) >> 3)) & MASK_565B;
	}

	/* colorref => 555 */

	static int RGBTO555(int r, int g, int b)
	{
		// Nothing is masked here, so inputs must stay between 0 and 255; RGBTO555(255, 255, 255) =
		// 0x7FFF.
		return (((r) >> 3) << 10) | ( ((g) >> 3) << 5 ) | ((b) >> 3);
	}

	static int COLORREFTO565(int clr) {
		// Shifts red right by 8 so its top five bits land in 0xF800, green right by 5 into 0x07E0
		// and blue right by 3 into 0x001F. For example, 0xFF00FF becomes 0xF81F.
		return ((((clr) & 0xff0000) >> 8) & MASK_565R)
				| ((((clr) & 0xff00) >> 5) & MASK_565G)
				| ((((clr) & 0xff) >> 3) & MASK_565B);
	}

	static int COLORREFTO555(int clr) {
		// Uses shifts of 9, 6 and 3 into the 555 masks, so 0xFFFFFF becomes 0x7FFF.
		return ((((clr) & 0xff0000) >> 9) & MASK_555R)
				| ((((clr) & 0xff00) >> 6) & MASK_555G)
				| ((((clr) & 0xff) >> 3) & MASK_555B);
	}

	/* 565 => COLORREF */

	static int _565TOCOLORREF(int w) {
		// Moves each field to the top of its 8-bit channel, so 0xFFFF returns 0xF8FCF8, not
		// 0xFFFFFF.
		return (((w) & MASK_565R) >> 11) << 19 | (((w) & MASK_565G) >> 5) << 10
				| (((w) & MASK_565B)) << 3;
	}

	/* 555 => COLORREF */	

	static int _555TOCOLORREF(int w) {
		// 0x7FFF returns 0xF8F8F8, because each five-bit field becomes the top of its channel.
		return (((w) & MASK_555R) >> 10) << 19 | (((w) & MASK_555G) >> 5) << 11
				| (((w) & MASK_555B)) << 3;
	}

	/* row width in bytes, padded to 4 bytes */
	static int BMP_BYTE_WIDTH(int w, int bpp) {
		// Rounds the bit width up to a multiple of 32 and converts it to bytes. 10 pixels at 24
		// bpp is 240 bits, and (240 + 31) & ~31 = 256 bits, giving 32 bytes instead of 30.
		return ( ((w)*(bpp) + 31) & ~31 ) >> 3;
	}
 
	static final int DEFAULT_TRANS_CLR_R = 255;
	static final int DEFAULT_TRANS_CLR_G = 0;
	static final int DEFAULT_TRANS_CLR_B = 255;
	static final int DEFAULT_TRANS_CLR = (((DEFAULT_TRANS_CLR_R) << 16) | ((DEFAULT_TRANS_CLR_G) << 8) | (DEFAULT_TRANS_CLR_B));
	/**
	 * The same color in 565 form: 0xF800 | 0 | 0x1F = 0xF81F, which is also what
	 * COLORREFTO565(DEFAULT_TRANS_CLR) returns.
	 */
	static final int DEFAULT_TRANS_CLR_16 = ((DEFAULT_TRANS_CLR_R&0xf8) << 8)
			| ((DEFAULT_TRANS_CLR_G&0xfc)<<3)
			| ((DEFAULT_TRANS_CLR_B&0xf8)>>3);
	

	// ------------------------------------------------------------------
	// - SWLEDRAWPATH -
	// ------------------------------------------------------------------
	static final int NOT_ALPHABLENDING = 0x20;

	/**
	 * NOT_ALPHABLENDING and GAMMA_WHITE share 0x20, and HALF_ALPHABLENDING and NOT_GAMMA share
	 * 0x10, so a value alone does not show which group it belongs to.
	 */
	static final int HALF_ALPHABLENDING = 0x10;

	static final int GAMMA_WHITE = 0x20;

	static final int NOT_GAMMA = 0x10;

	static final int GAMMA_BLACK = 0x00;

	// ------------------------------------------------------------------
	// - ALIGN -
	// ------------------------------------------------------------------
	static final int SWL_TXT_ALIGN_LEFT		= 0x00000001;
	/**
	 * Bit flags that combine with |: horizontal choices use the low nibble and vertical ones the
	 * next nibble, e.g. HCENTER | VCENTER = 0x22.
	 */
	static final int SWL_TXT_ALIGN_HCENTER	= 0x00000002;
	static final int SWL_TXT_ALIGN_RIGHT	= 0x00000004;
	static final int SWL_TXT_ALIGN_TOP		= 0x00000010;
	static final int SWL_TXT_ALIGN_VCENTER	= 0x00000020;
	static final int SWL_TXT_ALIGN_BOTTOM	= 0x00000040;
	
	// ------------------------------------------------------------------
	// - FX_OPT -
	// ------------------------------------------------------------------
	static final int FX_OPT_NONE	    = 0x00;
	/**
	 * Effect types are sequential values 0 to 5, not flags, and MAX_FX_OPT = 6 is their count.
	 */
	static final int FX_OPT_ALPHA	    = 0x01;
	static final int FX_OPT_ALPHAMASK	= 0x02;
	static final int FX_OPT_SCREEN	    = 0x03;
	static final int FX_OPT_LIGHTEN		= 0x04;
	static final int FX_OPT_GRAYSCALE	= 0x05;
	static final int MAX_FX_OPT 		= 0x06;

	// ------------------------------------------------------------------
	// - IMG_OPT_ -
	// ------------------------------------------------------------------
	static final int IMG_OPT_NONE		= 0x00;
	/**
	 * Each image option is its own bit, from 0x01 to 0x40, so several can be ORed into one mask.
	 * MAX_IMG_OPT_CNT = 7 equals the number of bits.
	 */
	static final int IMG_OPT_SETPAL		= 0x01;
	static final int IMG_OPT_CHNGCLR	= 0x02;
	static final int IMG_OPT_CALCLR		= 0x04;
	static final int IMG_OPT_MIRROR		= 0x08;
	static final int IMG_OPT_ROTATE		= 0x10;
	static final int IMG_OPT_SCALE		= 0x20;
	static final int IMG_OPT_FX			= 0x40;
	static final int MAX_IMG_OPT_CNT	= 0x7;

	static final int SWL_IMG_PIECE_1    = 0x00;
	static final int SWL_IMG_PIECE_H3   = 0x01;
	static final int SWL_IMG_PIECE_V3   = 0x02;
	static final int SWL_IMG_PIECE_9    = 0x03;

	/**
	 * Sprite flags are single bits and combine, e.g. 565 with alpha is 0x5.
	 */
	static final int SWLSPR_FLAG_565        = 0x00000001;
	static final int SWLSPR_FLAG_555        = 0x00000002;
	static final int SWLSPR_FLAG_USEALPHA   = 0x00000004;
}
