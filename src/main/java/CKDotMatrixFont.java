/*
 * Loads a bitmap font from a ".kdmf" resource and draws strings onto a Graphics one pixel at a
 * time. loadFontData must run first: it reads a header (row count, bytes per row, character
 * count), the character table, the ASCII advance, the wide-glyph width and height, and then every
 * glyph bitmap into one flat array. drawString works out anchor offsets from stringWidth and
 * getHeight. For each character, getMatrixFontData copies that glyph into a shared scratch buffer,
 * and drawMatrixFont then paints from it. Characters below 0x7F advance by m_nASCIIFontW and all
 * others by m_nCharacterFontWH[0].
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

public class CKDotMatrixFont {

	/**
	 * Set lazily by getInstance; other code reads this field directly, so getInstance and
	 * loadFontData must be called before any drawing through it.
	 */
	public static CKDotMatrixFont m_Instance;
	// 点阵字整个文件数据的长度
	private int m_nMatrixFontAllDataLegnth;
	// FontHeight
	private int m_nMatrixFontHeight;
	// FontByteCounts
	private int m_nByteCounts;

	//num of the Character
	private int m_nCharacterCounts;

	//Font Data Character
	private String m_strFontCharacter = "";

	//ASCII Font Width
	private int m_nASCIIFontW;

	// character font width and height
	private int[] m_nCharacterFontWH;
	//MatrixFontData 
	private int[] m_nMatrixFontData;
	//one character font Data
	private int[] m_nTmpMatrixFontData;
	/**
	 * Bytes per glyph; also the stride between glyphs in m_nMatrixFontData.
	 */
	private int m_nMatrixFontDataLegnth;

	public CKDotMatrixFont() {

	}

	public static CKDotMatrixFont getInstance() {
		if (m_Instance == null) {
			m_Instance = new CKDotMatrixFont();
		}
		return m_Instance;
	}

	public void loadFontData(String strKdmfName) {
		try {
			InputStream fis = getClass().getResourceAsStream("/" + strKdmfName + ".kdmf");
			DataInputStream dis = new DataInputStream(fis);
			m_nMatrixFontHeight = fis.read();
			m_nByteCounts = fis.read();
			// For example, 16 rows of 2 bytes give 32 bytes per glyph and glyphs up to 16 pixels
			// wide.
			m_nMatrixFontDataLegnth = m_nMatrixFontHeight * m_nByteCounts;
			m_nTmpMatrixFontData = new int[m_nMatrixFontDataLegnth];

			int nValue0 = fis.read();
			int nValue1 = fis.read();
			// Big-endian 16-bit count; bytes 0x01 and 0x2C give 300 characters.
			m_nCharacterCounts = (nValue0 << 8) + nValue1;

			m_nMatrixFontAllDataLegnth = m_nCharacterCounts * m_nMatrixFontHeight * m_nByteCounts;

			int i;
			for (i = 0; i < m_nCharacterCounts; i++) {
				// readChar takes two bytes from the same stream as the fis.read calls, so the
				// header fields must be read in exactly this order.
				char c = dis.readChar();
				m_strFontCharacter = m_strFontCharacter + c;
			}

			// ASCII Font Width
			m_nASCIIFontW = fis.read();

			// character font width and height
			m_nCharacterFontWH = new int[2];
			for (i = 0; i < 2; i++) {
				m_nCharacterFontWH[i] = fis.read();
			}

			// read MatrixFontData
			m_nMatrixFontData = new int[m_nMatrixFontAllDataLegnth];
			for (i = 0; i < m_nMatrixFontAllDataLegnth; i++) {
				m_nMatrixFontData[i] = fis.read();

			}
			System.out.println("load MatrixFontData Succeed!");
			fis.close();
			dis.close();
		} catch (Exception e) {
			System.out.println("[loadFontData]:font file is not exist!!!");
			e.printStackTrace();
		}
	}

	/**
	 * 绘制字符串
	 * @param g 
	 * @param str
	 * @param x
	 * @param y
	 * @param nAnchor
	 */
	public void drawString(Graphics g, String str, int x, int y, int nAnchor) {
		int nLength = str.length();
		int nOffsetX = 0;
		int nStringWidth = stringWidth(str);

		// RIGHT shifts the start left by the full width and HCENTER by half: width 60 at x 120
		// starts at 90.
		if ((nAnchor & Graphics.RIGHT) != 0) {
			x -= nStringWidth;
		}

		if ((nAnchor & Graphics.BOTTOM) != 0) {
			y -= getHeight();
		}
		if ((nAnchor & Graphics.HCENTER) != 0) {
			x -= nStringWidth >> 1;
		}
		// VCENTER and BASELINE are both handled as a shift of half the glyph height.
		if (((nAnchor & Graphics.VCENTER) != 0) || ((nAnchor & Graphics.BASELINE) != 0)) {
			y -= getHeight() >> 1;
		}
		for (int i = 0; i < nLength; i++) {
			char c = str.charAt(i);
			// Loads the glyph into the scratch buffer before drawMatrixFont reads it; the two
			// branches draw the same way and differ only in advance.
			getMatrixFontData(c);
			if (c < 0x7F) //ASCII
			{
				drawMatrixFont(g, x + nOffsetX, y, nAnchor);
				nOffsetX += m_nASCIIFontW;
			}
			else //Chinese
			{
				drawMatrixFont(g, x + nOffsetX, y, nAnchor);
				nOffsetX += m_nCharacterFontWH[0];
			}

		}
	}

	/**
	 * 绘制点阵
	 * @param g
	 * @param x
	 * @param y
	 * @param nAnchor
	 */
	private void drawMatrixFont(Graphics g, int x, int y, int nAnchor) {
		for (int i = 0; i < m_nMatrixFontHeight; i++) {
			for (int j = 0; j < m_nByteCounts; j++) {
				// Bit 7 of each byte is the leftmost pixel, so row i, byte j, bit k lights pixel
				// (x + j*8 + k, y + i) in the current color.
				for (int k = 0; k < 8; k++) {

					if ((m_nTmpMatrixFontData[i * m_nByteCounts + j] & ((0x80) >> k)) != 0) {
						g.drawLine(x + j * 8 + k, y + i, x + j * 8 + k, y + i);
					}
				}
			}
		}

	}

	/**
	 * 取出字符的点阵数据，找不到时使用最后一个字符的点阵
	 * @param c
	 */
	private void getMatrixFontData(char c) {
		// indexOf uses the first match; a character missing from the table is drawn with the last
		// glyph in the file.
		int nTableIndex = m_strFontCharacter.indexOf(c);
		if (nTableIndex == -1) {
			System.arraycopy(m_nMatrixFontData, (m_nCharacterCounts - 1) * m_nMatrixFontDataLegnth, m_nTmpMatrixFontData, 0, m_nMatrixFontDataLegnth);
		}
		else {
			System.arraycopy(m_nMatrixFontData, nTableIndex * m_nMatrixFontDataLegnth, m_nTmpMatrixFontData, 0, m_nMatrixFontDataLegnth);
		}
	}

	/**
	 * 字符串长度
	 * @param str
	 * @return
	 */
	public int stringWidth(String str) {
		int nLength = str.length();
		int nStrLen = 0;
		for (int i = 0; i < nLength; i++) {
			char c = str.charAt(i);
			if (c < 0x7F) {
				nStrLen += m_nASCIIFontW;
			}
			else {
				nStrLen += m_nCharacterFontWH[0];
			}
		}
		return nStrLen;
	}

	public int charWidth(char c) {

		if (c < 0x7F) //ASCII
		{
			return m_nASCIIFontW;
		}
		else //Chinese
		{
			return m_nCharacterFontWH[0];
		}

	}

	public int charsWidth(char[] c, int nOffset, int nLength) {
		if (c == null) {
			return 0;
		}
		int nCharLength = c.length;

		// An offset equal to the array length is allowed and yields 0; the loop end is clipped to
		// the array, and a negative nLength also yields 0.
		if (nOffset < 0 || nOffset > nCharLength) {
			throw new IllegalArgumentException();
		}

		int nCharsWidth = 0;
		for (int i = nOffset; i < Math.min(nCharLength, nOffset + nLength); i++) {
			if (c[i] < 0x7F) {
				nCharsWidth += m_nASCIIFontW;
			}
			else {
				nCharsWidth += m_nCharacterFontWH[0];
			}
		}
		return nCharsWidth;
	}

	public int getHeight() {
		// Returns the wide-glyph height from the header, not m_nMatrixFontHeight.
		return m_nCharacterFontWH[1];
	}

}
