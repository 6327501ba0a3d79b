import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

class CSWLFile {
	
	static final int				OPEN_NEW				= 0x00;
	static final int				OPEN_MODIFY				= 0x01;
	static final int				OPEN_READ				= 0x02;
	
	// File Pointer Position
	static final int				FP_BEGIN				= 0x00;
	static final int				FP_CURRENT				= 0x01;
	static final int				FP_END					= 0x02;
	
	// File
	int							m_hFile;
	static String							m_szFileName			= "";
	String							m_szError				= "";
	
	int							m_nReadLineCnt;
	CSWLList					m_pReadLineList;
	int							m_nCurLineIdx;
	
	int							m_nOpenCnt				= 0;
	
	
	/**
	 * Returns the full input unchanged when it contains a separator, and null when it has none.
	 */
	String ExtractFilePath(String lpFullFileName, String lpBuf)
	{
		if (lpFullFileName == null || lpBuf == null) return null;
		lpBuf = lpFullFileName;
		int len = lpFullFileName.length();
		char p[] = new char[len+1];
		for (int i = len - 1; i >= 0; i--)
		{
			p[ i ] = lpFullFileName.charAt(i);
			if (p[ i ] == '\\' || p[ i ] == '/') {
				p[ i ] = 0x00;
				return lpBuf;
			}
		}
		return null;
	}
	
	/**
	 * Returns the text after the last '\' or '/'. For example, "a/b.txt" gives "b.txt". A name
	 * without a separator is returned whole.
	 */
	String ExtractFileName(String lpFullFileName)
	{
		if (lpFullFileName == null) return null;
		int len = lpFullFileName.length();
		for (int i = len - 1; i >= 0; i--)
			if (lpFullFileName.charAt(i) == '\\' || lpFullFileName.charAt(i) == '/')
				return lpFullFileName.substring(i+1);
		return lpFullFileName;
	}
	
	String GetExtPtr(String lpFullFileName)
	{
		int len = lpFullFileName.length();
		char p[] = new char[len+1];
		// Only the last seven characters are scanned, so an extension of up to six characters is
		// found. For example, "photo.jpeg" gives "jpeg". A separator ends the search with null.
		for (int i = len - 1; i > len-8 && i >= 0; i--)
		{
			p[ i ] = lpFullFileName.charAt(i);
			if (p[ i ] == '.')
				return lpFullFileName.substring(i+1);
			if (p[ i ] == '\\' || p[ i ] == '/')
				return null;
		}
		return null;
	}
	
	boolean CreateDir(String lpPathName)
	{
		if (lpPathName == null) return false;
		String szPathName = "";
		szPathName = lpPathName;
		
		// Convert path to lower-case
		szPathName = CSWLStrUtil.LowerString(szPathName);
		
		
		return true;
	}
	
	static boolean DeleteDir(String lpPathName)
	{
		if (lpPathName == null) return false;
		String szPathName = "";
		szPathName = lpPathName;
		
		// Convert path to lower-case
		szPathName = CSWLStrUtil.LowerString(szPathName);
		
		
		return true;
	}
	
	boolean RenameDir(String lpOldPath, String lpNewPath)
	{
		if (lpOldPath == null || lpNewPath == null)
			return false;
		
		// The old directory is removed before the new one is created. If the delete fails, nothing
		// is created.
		if (!DeleteDir(lpOldPath))
			return false;
		
		if (!CreateDir(lpNewPath))
			return false;
		
		return true;
	}
	
	static boolean IsExistFile(String lpPathName, String lpFileName, boolean bFindSubDir)
	{
		if (lpPathName == null || lpFileName == null)
			return false;
		
		String szPathName = "";
		szPathName = lpPathName;
		
		// Convert path to lower-case
		szPathName = CSWLStrUtil.LowerString(szPathName); 
		
		String szFileName = "";
		szPathName = lpPathName;
		
		// Convert path to lower-case
		szFileName = CSWLStrUtil.LowerString(szFileName); 
		
		String szFile = "";
		szFile = szPathName;
		szFile += "/";
		szFile += szFileName;


		return true;
	}
	
	// delete a file
	static boolean RemoveFile(String lpFileName)
	{
		if (lpFileName == null) return false;
		String szFileName = "";
		szFileName = lpFileName;
		
		// Convert path to lower-case
		szFileName = CSWLStrUtil.LowerString(szFileName);
		
		return true;
	}
	
	boolean RenameFile(String lpOldName, String lpNewName)
	{
		if (lpOldName == null || lpNewName == null)
			return false;
		String szOldFileName = "";
		szOldFileName = lpOldName;
		
		// Convert path to lower-case
		szOldFileName = CSWLStrUtil.LowerString(szOldFileName);
		
		String szNewFileName = "";
		szNewFileName = lpNewName;
		
		// Convert path to lower-case
		szNewFileName = CSWLStrUtil.LowerString(szNewFileName);
		
		return true;
	}
	
	int CopyFile(String lpSrcFile, String lpDestFile)
	{
		if (lpSrcFile == null || lpDestFile == null)
			return -1;
		String szSrcFileName = "";
		szSrcFileName = lpSrcFile;
		
		// Convert path to lower-case
		szSrcFileName = CSWLStrUtil.LowerString(szSrcFileName);
		String szDestFileName = "";
		szDestFileName = lpDestFile;
		
		// Convert path to lower-case
		szDestFileName = CSWLStrUtil.LowerString(szDestFileName);
		
		// The names are compared as String references, so the copy runs whenever the objects
		// differ. A source without a record leaves buf null, and the failed write returns -1.
		if (szSrcFileName != szDestFileName)
		{
			byte buf[] = null;
			RecordStore rs = null;
			try {
				
				ByteArrayInputStream bis = null;
				DataInputStream dis = null;
				rs = RecordStore.openRecordStore(szSrcFileName, true);
				
				if (rs.getNumRecords() > 0)
				{
					bis = new ByteArrayInputStream(rs.getRecord(1));
					dis = new DataInputStream(bis);
					buf = new byte[dis.available()];
					dis.read(buf, 0, dis.available());
					dis.close();
					bis.close();
				}
			} catch (Exception ioe) {}
			finally { CloseRecordStore(rs); }
			RecordStore ws = null;
			try {
				ws = RecordStore.openRecordStore(szDestFileName, true);
				if (ws.getNumRecords() > 0)
				{
					ws.setRecord(1,buf,0,buf.length);
				}
				else
				{
					ws.addRecord(buf, 0, buf.length);
				}
			} catch (Exception ioe) { return -1; }
			finally { CloseRecordStore(ws); }
			
			buf = null;
			return 0;
		}
		return -1;
	}
	
	int GetFileSize(String lpFileName)
	{
		if (lpFileName == null) return -1;
		int m_FileSize = 0;
		String szFileName = "";
		szFileName = lpFileName;
		
		// Convert path to lower-case
		szFileName = CSWLStrUtil.LowerString(szFileName);
		
		RecordStore rs = null;
		try
		{
			rs = RecordStore.openRecordStore(szFileName,true);
			m_FileSize = rs.getSize();
			int nRet = rs.getNumRecords();
			if(nRet > 0)
			{
				return rs.getRecordSize(1);
			}
			return m_FileSize;
		}
		catch(Exception e)
		{
			return m_FileSize;
		}
		finally
		{
			CloseRecordStore(rs);
		}
	}

	// closes a record store opened here; a null store or a failed close is ignored
	static void CloseRecordStore(RecordStore rs)
	{
		if (rs == null) return;
		try {
			rs.closeRecordStore();
		} catch (Exception e) {}
	}
	
	CSWLFile()
	{
		m_hFile = 0;
		m_pReadLineList = null;
	}
	
	// destroy file
	void DestoryCSWLFile()
	{
		if (m_hFile > 0) {
			CloseFile();
		}
	}
	
	boolean OpenFile(String lpFileName, int eMode, int nDir)
	{
		// m_szFileName is static, so opening a file here changes the name that every CSWLFile
		// instance then reads from in ReadFile(byte[], int) and GetFileSize().
		m_szFileName = lpFileName;
		
		// Convert path to lower-case
		m_szFileName = CSWLStrUtil.LowerString(m_szFileName); 
		
		RecordStore rs = null;
		try {
			
			ByteArrayInputStream bis = null;
			DataInputStream dis = null;
			// Passing true creates the record store when it does not exist, so even a failed open
			// can leave an empty store behind.
			rs = RecordStore.openRecordStore(m_szFileName, true);
			
			if (rs.getNumRecords() > 0)
			{
				bis = new ByteArrayInputStream(rs.getRecord(1));
				dis = new DataInputStream(bis);
				m_hFile = dis.available();
				dis.close();
				bis.close();
			}
		} catch (Exception ioe) {System.out.println("OpenFile Error!");}
		finally { CloseRecordStore(rs); }
		
		
		// m_hFile holds the byte length of record 1, not a handle, so an empty or missing store
		// fails here; a length of exactly 129 is also rejected.
		if (m_hFile <= 0 || m_hFile == 129) return false;
		m_nOpenCnt += 1;
		return true;
	}
	
	void CloseFile()
	{
		// Resetting m_hFile to 0 makes further calls return early, so m_nOpenCnt drops only once
		// per successful open.
		if (m_hFile <= 0) return;
		
		m_nOpenCnt -= 1;		
		m_hFile = 0;
	}
	
	boolean CheckValidation(String pData, int dwSize)
	{
		// Valid only while a file is open, with non-null data and a nonzero size.
		if (m_hFile <= 0) return false;
		
		if (pData == null) return false;
		if (dwSize == 0) return false;
		
		return true;
	}
	
	byte[] ReadFile(String fileName)
	{
		byte buf[] = null;
		RecordStore rs = null;
		try {
			
			ByteArrayInputStream bis = null;
			DataInputStream dis = null;
			rs = RecordStore.openRecordStore(fileName, true);
			
			if (rs.getNumRecords() > 0)
			{
				bis = new ByteArrayInputStream(rs.getRecord(1));
				dis = new DataInputStream(bis);
				buf = new byte[dis.available()];
				dis.read(buf, 0, dis.available());
				dis.close();
				bis.close();
				
			}
		} catch (Exception ioe) {System.out.println("Read File Error!");}
		finally { CloseRecordStore(rs); }
		return buf;
	}
	
	boolean ReadFile(byte[] lpBuf, int dwSize)
	{
		
		byte buf[] = null;
		RecordStore rs = null;
		try { 
			
			ByteArrayInputStream bis = null;
			DataInputStream dis = null;
			rs = RecordStore.openRecordStore(m_szFileName, true);
			
			if (rs.getNumRecords() > 0)
			{
				bis = new ByteArrayInputStream(rs.getRecord(1));
				dis = new DataInputStream(bis);
				buf = new byte[dis.available()];
				dis.read(buf, 0, dis.available());
				System.arraycopy(buf, 0, lpBuf, 0, SWLDefine.MIN(buf.length, dwSize));
				dis.close();
				bis.close();
			}
			
		} catch (Exception ioe) { System.out.println("Read File Error!");}
		finally { CloseRecordStore(rs); }
		
		return true;
	}
	
	boolean WriteFile(String pData,String fileName, int dwSize)
	{
		
		RecordStore ws = null;
		try {
			ws = RecordStore.openRecordStore(fileName, true);
			byte pBuf[] = new byte[dwSize];
			for(int  i = 0; i < dwSize; i++)
			{
				// The cast keeps only the low 8 bits of each char. dwSize must not exceed
				// pData.length().
				pBuf[ i ] = (byte)pData.charAt(i);
			}
			// Each file is kept as the single record with ID 1. The first addRecord on a new store
			// yields ID 1, and later writes overwrite it.
			if (ws.getNumRecords() > 0)
			{
				ws.setRecord(1,pBuf,0,pBuf.length);
			}
			else
			{
				ws.addRecord(pBuf, 0, pBuf.length);
			}
		} catch (Exception ioe) {System.out.println("Write File Error!"); return false;}
		finally { CloseRecordStore(ws); }
		
		// A failed write is printed and reported as false.
		return true;
	}
	
	// position file pointer
	boolean SetFilePointer(int eStart, int nOffset)
	{
		int nNewPos = 0;
		
		if(nNewPos < 0) return false;
		
		return true;
	}
	
	/**
	 * Returns the size of the file's record once the store holds one. Otherwise it returns
	 * getSize() of the empty store, or 0 if the open throws.
	 */
	int GetFileSize()
	{
		int m_FileSize = 0;
		RecordStore rs = null;
		try
		{
			rs = RecordStore.openRecordStore(m_szFileName,true);
			m_FileSize = rs.getSize();
			int nRet = rs.getNumRecords();
			if(nRet > 0)
			{
				return rs.getRecordSize(1);
			}
			return m_FileSize;
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return m_FileSize;
		}
		finally
		{
			CloseRecordStore(rs);
		}
		
	}
	
	// split a buffer into lines ending with '\n' and store them in the line list
	void ReadLineToBuf(byte[] lpReadBuf, int dwSize)
	{
		int dwSrcIndex = 0;
		int nSrcStart = 0;
		char cSrcChar = 0;
		String szLineStr = "";
		while (dwSrcIndex < dwSize)
		{
			cSrcChar = (char)lpReadBuf[ dwSrcIndex ];
			dwSrcIndex += 1;
			// Each stored line keeps its trailing '\n'. For example, "ab\ncd" with dwSize 5 gives
			// "ab\n" and then "cd".
			if (cSrcChar == 0x0A)
			{
				szLineStr = "";
				szLineStr = new String(lpReadBuf,nSrcStart,dwSrcIndex - nSrcStart);
				m_pReadLineList.Add(szLineStr);
				m_nReadLineCnt += 1;
				nSrcStart = dwSrcIndex;
			}
		}
		
		// Text after the last '\n' still becomes a line, so a buffer with no newline yields one
		// line.
		if (dwSrcIndex - nSrcStart > 0)
		{
			szLineStr = "";
			szLineStr = new String(lpReadBuf,nSrcStart,dwSrcIndex - nSrcStart);
			m_pReadLineList.Add(szLineStr);
			m_nReadLineCnt += 1;
		}
	}
	
	void DelListByIdx(int nIdx)
	{	
		String lpStr = null;
		
		lpStr = (String)m_pReadLineList.Item(nIdx,lpStr);
		if (lpStr == null) return;
		
		m_pReadLineList.Delete(nIdx);
		lpStr = null;
	}
	
	void ReleaseList()
	{
		m_nCurLineIdx = 0;
		if (m_pReadLineList == null) return;
		
		while (m_pReadLineList.GetCount() > 0)
			DelListByIdx(0);
		
		m_pReadLineList = null;
	}
	
	// open of read line of text file with a strings of specified characters
	boolean ReadLineStart()
	{
		if (m_hFile <= 0) return false;
		
		int dwSize = GetFileSize();
		
		byte[] pReadLineBuf = new byte[dwSize];
		
		// position file pointer
		SetFilePointer(FP_BEGIN,0);
		// read file
		if (!ReadFile(pReadLineBuf,dwSize))
		{
			pReadLineBuf = null;
			return false;
		}
		
		m_nReadLineCnt = 0;
		m_nCurLineIdx = 0;
		// The previous list is emptied before the new one is built, so lines from an earlier read
		// never mix with the new ones.
		if (m_pReadLineList != null)
			ReleaseList();
		m_pReadLineList = new CSWLList();
		
		ReadLineToBuf(pReadLineBuf, dwSize);
		
		pReadLineBuf = null;
		return true;
	}
	
	// whether read line of text file of currently ,with a strings of specified characters
	boolean ReadLine(char[] lpBuf, int dwSize)
	{
		if (m_nReadLineCnt <= m_nCurLineIdx) return false;
		
		String lpSrc = null;
		lpSrc = (String)m_pReadLineList.Item(m_nCurLineIdx, lpSrc);
		if (lpSrc == null) return false;
		
		int nCopyLen = 0;
		int nSrcLen = lpSrc.length();
		// A CRLF ending is left out of the length. For example, "abc\r\n" with dwSize 10 gives
		// nCopyLen = min(9, 3) = 3. A line shorter than two characters has no CRLF to leave out.
		if (nSrcLen > 1 && lpSrc.charAt(nSrcLen - 2) == 0x0d && lpSrc.charAt(nSrcLen - 1) == 0x0a)
			nCopyLen = SWLDefine.MIN(dwSize - 1,nSrcLen - 2);
		else
			nCopyLen = SWLDefine.MIN(dwSize - 1,nSrcLen);
		
		lpSrc.getChars(0, nCopyLen, lpBuf, 0);
		lpBuf[nCopyLen] = 0;
		
		m_nCurLineIdx += 1;
		
		return true;
	}
	
	// close read line file with a strings of specified characters
	void ReadLineEnd()
	{
		ReleaseList();
	}
}
