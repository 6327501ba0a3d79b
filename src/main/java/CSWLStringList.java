/**
 * Holds lines of text in a CSWLList and returns them by index. The list is filled either by
 * splitting a character stream on newlines or by adding strings one at a time.
 */
class CSWLStringList
{
    int GetListCount()
    {
        return m_listString.GetCount();
    }

    CSWLList m_listString;
    CSWLStringList(String lpStream , int dwSize)
    {
        m_listString = new CSWLList();
        MakeLine(lpStream,dwSize);
    }

    CSWLStringList() {
        m_listString = new CSWLList();
    }

    void DestoryCSWLStringList()
    {
        Clear();
    }

    void Clear()
    {
    }

    void AddString(String lpStr)
    {

        String pStr = "";
        pStr = lpStr;
        m_listString.Add(pStr);
    }

    // Splits on '\n'; the character before each newline is dropped
    void MakeLine(String lpStream , int dwSize)
    {
        int dwSrcIndex  = 0;
        int nSrcStart   = 0;
        char cSrcChar = '\0';

        String pStr = "";

        // Only the first dwSize characters are scanned, so dwSize must not exceed the string
        // length.
        while(dwSrcIndex < dwSize)
        {
            cSrcChar = lpStream.charAt(dwSrcIndex);
            if(cSrcChar == '\n')
            {
                // A line of 0 or 1 characters before the newline becomes an empty string; "ab\r\n"
                // gives the line "ab".
                if(dwSrcIndex - nSrcStart - 1 > 0 )
                {
                    pStr = lpStream.substring(nSrcStart , dwSrcIndex - 1);
                }
                else
                {
                    pStr = "";
                }
                m_listString.Add(pStr);

                dwSrcIndex++;
                nSrcStart = dwSrcIndex;
                continue;
            }
            dwSrcIndex++;
        }

        // Text after the last newline is kept whole, since no terminator precedes it.
        if(dwSrcIndex - nSrcStart > 0)
        {
            pStr = lpStream.substring(nSrcStart ,dwSrcIndex);
            m_listString.Add(pStr);
        }
    }
    String GetLine(int nIdx ,  String lpBuf , int nBufLen)
    {
        // lpBuf only has to be non-null; the stored line is returned in its place.
        if(lpBuf ==  null) return null;
        if (m_listString.GetCount() <= nIdx) return null;


        String lpStr = "";

        lpStr = m_listString.Item(nIdx,lpStr);

        if(lpStr == null) return null;

        // The line must be strictly shorter than nBufLen, so a 5-character line needs nBufLen of
        // at least 6; otherwise the result is null.
        if(nBufLen <= lpStr.length())
        {
            return null;
        }

        lpBuf = lpStr;
        return lpBuf;
    }
}
