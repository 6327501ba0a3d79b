/**
 * Static text helpers: ASCII case folding, decimal and hexadecimal parsing, integer-to-text
 * conversion, byte-array slicing, and two stateful readers for successive comma-terminated
 * integers. Parsing walks digits from the right, multiplying each by Yulib.pow of the base and its
 * position; any character outside the hex digits makes the whole result 0. AtoI1 and AtoI2 keep
 * their scan positions in the static fields next and next1 between calls. A sequence of fields is
 * therefore read by calling them in order, and that position is shared by all callers.
 */
class CSWLStrUtil {
    CSWLStrUtil() {
    }

    static final String SWL_EOL_CHAR = "/r/n";
    static final String COLOR_BEGIN_TAG_TEXT = "<COLOR=";

    static final String COLOR_END_TAG_TEXT = "</COLOR>";

    static final char COLOR_TAG_BEGIN_CHAR = '<';

    static final char COLOR_TAG_END_CHAR = '>';

    static String LowerString(String szString) {
        // Only 'A' to 'Z' are shifted by the ASCII gap between cases; every other character,
        // including non-ASCII letters, is copied unchanged.
        char cGap = 'a' - 'A';
        char[] p = new char[szString.length()];

        for (int i = 0; i < szString.length(); i++) {
            p[i] = szString.charAt(i);
            if ('A' <= p[i] && p[i] <= 'Z') p[i] = (char) (p[i] + cGap);
        }
        return new String(p);
    }

    boolean IsSpace(char c) {
        if (((c > 0x09) && (c < 0x0d)) || (c == 0x20)) return true;
        return false;
    }


    boolean IsDigit(char c) {
        if (('0' <= c) && (c <= '9')) return true;
        return false;
    }
    static int next=0x0;
    static int AtoIInt(String szString)
    {
        int len = szString.length();
        int nMultiplier = 0;
        int nRet = 0;

        // The last character gets multiplier 1, so "42" gives 2*1 + 4*10 = 42. Digits go through
        // the hex helper, so "1a" gives 10*1 + 1*10 = 20, while a sign or other character returns
        // 0, as does an empty string.
        for (int i = len - 1; i >= 0; i--) {
            int n = AtoI16_Char(szString.charAt(i));
            if (n < 0) return 0;
            nRet += n * (Yulib.pow(10, (nMultiplier)));
        nMultiplier++;
        }

        return nRet;
    }

    static int AtoI(String szString)
    {

        // A 0x or 0X prefix sends the rest to base 16, so "0x1F" gives 31; anything else,
        // including a lone "0", takes the decimal path.
        if(szString.length() > 1 && szString.charAt(0) == '0' && (szString.charAt(1) == 'x' || szString.charAt(1) == 'X'))
        {
            return AtoI16(szString.substring(2));
        }
        return  AtoIInt(szString);
    }

    // Reads the next comma-terminated integer, continuing after the last comma found
    static int AtoI1(int tok,String szString)
    {
        int startChar = 11;
        int nValue = 0;
        String szKey = "";
        // Scanning starts one past the saved position, so with next at 0 index 0 is never
        // examined.
        for (int i =  next+1; i < szString.length();i++) {
            if (tok==0 && szString.charAt(i) == ',')
            {
                szKey = szString.substring(startChar,i);
                nValue = AtoIInt(szKey);
                    next = i;
                    return nValue;
            }
            if (tok==1 && szString.charAt(i) == ','){
                // Later tokens start two characters past the previous comma, so one character
                // after each comma is skipped.
                nValue = AtoIInt(szString.substring(next + 2, i));
                next = i;
                return nValue;
            }
            if (tok==2 && szString.charAt(i) == ','){
                nValue = AtoIInt(szString.substring(next + 2, i));
                next = i;
                return nValue;
            }
            if (tok==3 && szString.charAt(i) == ','){
                nValue = AtoIInt(szString.substring(next + 2, i));
                next = i ;
                return nValue;
            }
            if (tok==4 && szString.charAt(i) == ','){
                nValue = AtoIInt(szString.substring(next + 2, i));
                next = i ;
                return nValue;
            }
        }
        // With no further comma, 0 is returned and next is unchanged, so a final value with no
        // comma after it is not read.
        return 0;
    }

    static int next1=0;
    /**
     * Works like AtoI1 on its own position next1, but the first token starts at the caller's
     * offset and later tokens begin right after the previous comma. Only tok values 0 to 7 are
     * recognised, and any other value returns 0.
     */
    static int AtoI2(int tok,String szString , int start)
    {
        int startChar = start;
        int nValue = 0;
        String szKey = "";
        for (int i =  next1+1; i < szString.length();i++) {
            if (tok==0 && szString.charAt(i) == ','){
                szKey = szString.substring(startChar,i);
                nValue = AtoIInt(szKey);
                next1 = i;
                return nValue;
            }
            if (tok==1 && szString.charAt(i) == ','){
                nValue = AtoIInt(szString.substring(next1 + 1, i));
                next1 = i;
                return nValue;
            }
            if (tok==2 && szString.charAt(i) == ','){
                nValue = AtoIInt(szString.substring(next1 + 1, i));
                next1 = i;
                return nValue;
            }
            if (tok==3 && szString.charAt(i) == ','){
                nValue = AtoIInt(szString.substring(next1 + 1, i));
                next1 = i;
                return nValue;
            }
            if (tok==4 && szString.charAt(i) == ','){
                nValue = AtoIInt(szString.substring(next1 + 1, i));
                next1 = i;
                return nValue;
            }
            if (tok==5 && szString.charAt(i) == ','){
                nValue = AtoIInt(szString.substring(next1 + 1, i));
                next1 = i;
                return nValue;
            }
            if (tok==6 && szString.charAt(i) == ','){
                nValue = AtoIInt(szString.substring(next1 + 1, i));
                next1 = i;
                return nValue;
            }
            if (tok==7 && szString.charAt(i) == ','){
                nValue = AtoIInt(szString.substring(next1 + 1, i));
                next1 = i ;
                return nValue;
            }
        }
        return 0;
    }

    static int AtoI16_Char(char c) {
        // Maps a hex digit of either case to 0 to 15 and anything else to -1, which both parsers
        // treat as failure.
        if (('0' <= c) && (c <= '9')) return c - '0';

        if (('a' <= c) && (c <= 'f')) return c - 'a' + 10;

        if (('A' <= c) && (c <= 'F')) return c - 'A' + 10;

        return -1;
    }

    static int AtoI16(String szString) {
        int len = szString.length();
        int nMultiplier = 0;
        int nRet = 0;

        for (int i = len - 1; i >= 0; i--) {
            int n = AtoI16_Char(szString.charAt(i));
            if (n < 0) return 0;
            // For example, "ff" gives 15*1 + 15*16 = 255.
            nRet += n * (Yulib.pow(16, (nMultiplier)));


            nMultiplier++;
        }

        return nRet;
    }


    /**
     * The caller's buffer needs room for every digit, a minus sign and a trailing '\0': -255 in
     * radix 16 needs 4 slots.
     */
    static String ItoA(int nValue, char[] pcString, int nRadix) {
        int nTempVal = nValue, nRemain = 0;
        int nLoopCnt = 0, nLoop1;
        boolean bSign = false;

        if (nTempVal < 0) {
            nTempVal *= -1;
            bSign = true;
        }

        if (nTempVal == 0) pcString[nLoopCnt++] = '0';
        else {
            for (; nTempVal > 0; nTempVal /= nRadix) {
                nRemain = nTempVal % nRadix;
                // Digits come out least significant first, and values above 9 map to 'A' onward
                // because 0x37 + 10 is 'A'.
                pcString[nLoopCnt++] = (char) (((nRemain > 9) ? 0x37 : 0x30) + nRemain);
            }

            if (bSign) pcString[nLoopCnt++] = '-';
        }

        pcString[nLoopCnt] = '\0';

        // The first nLoopCnt characters are reversed in place, turning "FF-" into "-FF"; the
        // substring then drops the '\0' and any older buffer content after it.
        for (nLoop1 = 0; nLoop1 < (nLoopCnt >> 1); nLoop1++) {
            char cTemp = pcString[nLoop1];
            pcString[nLoop1] = pcString[nLoopCnt - nLoop1 - 1];
            pcString[nLoopCnt - nLoop1 - 1] = cTemp;
        }

        String szValue = new String(pcString);

        szValue = szValue.substring(0, nLoopCnt);
        return szValue;
    }

    static byte[] GetByte(byte[] lpBuf, byte cData) {

        // Returns a new array holding lpBuf from index cData onward; cData is a signed byte and
        // must lie between 0 and the buffer length.
        byte[] m_lpbuf = new byte[lpBuf.length - cData];

        for (int i = 0; i < lpBuf.length - cData; i++) {
            m_lpbuf[i] = lpBuf[i + cData];
        }

        return m_lpbuf;
    }
}
