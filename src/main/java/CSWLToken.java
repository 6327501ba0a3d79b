/**
 * Tokenizer whose special characters are switched on by the m_b flags; while a flag is off, that
 * character is copied like any other.
 */
class CSWLToken {

	// THE TOKEN DELIMITERS

	static final int TABSIZE = 4;
	/**
	 * Character codes kept as int constants so they can serve as case labels when switching on a
	 * char.
	 */
	static final int TAB = ((char) 9);
	static final int LF = ((char) 10);
	static final int CR = ((char) 13);
	static final int SPACE = ((char) 32);
	static final int STRMARK = ((char) 34);	
	static final int SKIPLINE = ((char) 35);

	/**
	 * A comment opens with COMM_START followed by COMM_END and closes with the reverse pair.
	 */
	static final int COMM_START = ((char) 47);
	static final int COMM_END = ((char) 42);
	static final int BRACE_OPEN = ((char) 123);
	static final int BRACE_CLOSE = ((char) 125);
	static final int PAREN_OPEN = ((char) 40);
	static final int PAREN_CLOSE = ((char) 41);
	static final int SEMICOLON = ((char) 59);
	static final int COMMA = ((char) 44);
	static final int BRACK_OPEN = ((char) 91);
	static final int BRACK_CLOSE = ((char) 93);

	CSWLToken()
	{
		// SET THE DEFAULT DELIMITER

		ReSetDelimiter();
	}

	/**
	 * After this m_tok is null, so TokenList has to run again before the list is used.
	 */
	void DestoryCSWLToken()
	{
		TokenFree(m_tok);
		m_tok = null;
	}

	// THE TABLE ELEMENTS

	char m_str_flag = 0;	// INTERNAL USE ONLY

	TOKEN m_tok = new TOKEN();	// THE TOKEN LIST HEADER
	// THE DELIMITERS

	boolean m_bTab;
	boolean m_bSpace;
	boolean m_bStmark;
	boolean m_bSkipLine;
	boolean m_bComm;
	boolean m_bBrace;
	boolean m_bParen;
	boolean m_bSemicolon;
	boolean m_bComma;
	boolean m_bBrack;
	boolean m_bNewLine;


	/*
	 * NAME : GetToken
	 * DESC : Token Parser
	 * PARM : str   - String to parse
	 *        token - Token to get returned
	 * RETN : String not till processed
	 */
	char[] GetToken(char [] str,char[] token,char[] delimeter)
	{
		// SKIP is taken again at the top of each pass, since COMMSKIP changes inside the loop.
		int COMMSKIP,BRACESKIP,SKIP;
		COMMSKIP = 0;
		BRACESKIP =0;
		SKIP = COMMSKIP + BRACESKIP;
       	str = str.clone();
       	char []cp = str;
       	char []tp = token;
       	boolean bFlag = false;

       	for(int i = 0;i < str.length;i++)
       	{
       		SKIP = COMMSKIP + BRACESKIP;
       		bFlag = false;
       		switch(cp[i])
       		{
       			// A NUL character ends the token, as in a C string.
       			case 0:
	        		// TOKEN END
	        		tp[i] = 0;
	        		return((str == cp) ? null :cp);
	        	case TAB:
	        		if(!m_bTab) break;
	        		// CHECK FOR COMMENT
	        		if(SKIP>0) {
	        			cp[i]++;
	        			break;
	        		}

	        		// CHECK FOR STRING LITERAL
	        		if(0 == m_str_flag) {
	        			tp[i] = 0;
	        			cp[i]++;
	        			return Rest(cp, i);
	        		}

	        		// COPY
	        		cp[i]++;int icnt=0;
	        		for(icnt = 0;icnt<TABSIZE ; icnt++) tp[i] += SPACE;
	        		bFlag = true;
	        		break;
	        	case LF : 
	        	case CR :
	        		if(!m_bNewLine) break;
	        		// TOKEN END
	        		tp[i] = 0;
	        		return((str == cp) ? null : cp);
	        	case SPACE :
	        		if(!m_bSpace) break;
	        		// CHECK FOR COMMENT
	        		if(SKIP>0) {
	        			cp[i]++;
	        			break;
	        		}

	        		// CHECK FOR STRING LITERAL
	        		if(0 == m_str_flag) {
	        			tp[i] = 0;
	        			cp[i]++;
	        			return Rest(cp, i);
	        		}

	        		// COPY
	        		tp[i] += cp[i]++;

	        		bFlag = true;
	        		break;
	        	// m_str_flag is a field, so a literal left open at the end of one call is still
	        	// open at the start of the next.
	        	case STRMARK :
	        		if(!m_bStmark) break;
	        		// CHECK FOR COMMENT
	        		if(SKIP>0) {
	        			cp[i]++;
	        			break;
	        		}

	        		// TURN THE FLAG ON
	        		if(m_str_flag == 0)
	        			m_str_flag = 1;

	        		// TURN THE FLAG OFF
	        		else
	        			m_str_flag = 0;

	        		// COPY
	        		cp[i]++;
	        		bFlag = true;
	        		break;
	        	case SKIPLINE :	//'#'
	        		if(!m_bSkipLine) break;
	        		// CHECK FOR COMMENT
	        		if(SKIP>0) {
	        			cp[i]++;
	        			break;
	        		}

	        		// Outside a string literal, '#' ends the scan and returns null, dropping the
	        		// rest of the input.
	        		if(0 == m_str_flag) return null;

	        		// COPY
	        		tp[i] += cp[i]++;

	        		bFlag = true;
	        		break;
	        	// Outside a literal and a comment, a paren ends the scan at once; inside a comment
	        	// it is skipped; inside a literal it is copied.
	        	case PAREN_OPEN :
	        	case PAREN_CLOSE :
	        		if(!m_bParen) break;
	        		// CHECK FOR COMMENT AND STRING LITERAL
	        		if(0 == m_str_flag)
	        		{
	        			if(0 == COMMSKIP) {
	        				tp[i] += cp[i]++;
	        				tp[i] = 0;
	        				return Rest(cp, i);
	        			}
	        			cp[i]++;
	        		}

	        		// COPY
	        		else
	        			tp[i] += cp[i]++;

	        		bFlag = true;
	        		break;
	        	case COMM_END :	//'*'
	        		if(!m_bComm) break;
	        		// IF IN STRING LITERAL, TOKENIZE
	        		if(0 == m_str_flag)
	        		{
	        			// END OF COMMENT
	        			if(i + 1 < cp.length && cp[i + 1] == COMM_START) {
	        				cp[i]++;
	        				COMMSKIP--;
	        				i++;
	        			}

	        			// NEXTCHAR
	        			else {
	        				if(SKIP>0)
	        				{
	        					cp[i]++;
	        					break;
	        				}

	        				// COPY
	        				tp[i] += cp[i]++;
	        			}
	        		}

	        		// COPY
	        		else
	        			tp[i] += cp[i]++;

	        		bFlag = true;
	        		break;
	        	case COMM_START :	// '/'
	        		if(!m_bComm) break;
	        		// IF IN STRING LITERAL, TOKENIZE
	        		if(0 == m_str_flag)
	        		{
	        			// START OF COMMENT
	        			if(i + 1 < cp.length && cp[i + 1] == COMM_END ) {
	        				cp[i]++;
	        				// COMMSKIP counts open comments, so each nested opener needs its own
	        				// closer.
	        				COMMSKIP++;
	        				i++;
	        			}

	        			// NEXTCHAR
	        			else {
	        				if(SKIP>0) {
	        					cp[i]++;
	        					break;
	        				}

	        				// COPY
	        				tp[i] += cp[i]++;
	        			}
	        		}

	        		// COPY
	        		else
	        			tp[i] += cp[i]++;

	        		bFlag = true;
	        		break;	
	        	case BRACE_OPEN :
	        	case BRACE_CLOSE :
	        		if(!m_bBrace) break;
	        		// CHECK FOR COMMENT AND STRING LITERAL
	        		if(0 == m_str_flag)
	        		{
	        			if(0 == COMMSKIP) {
	        				tp[i] += cp[i]++;
	        				tp[i] = 0;
	        				return Rest(cp, i);
	        			}
	        			cp[i]++;
	        		}

	        		// COPY
	        		else
	        			tp[i] += cp[i]++;

	        		bFlag = true;
	        		break;

	        	case BRACK_OPEN :
	        	case BRACK_CLOSE :
	        		if(!m_bBrack) break;
	        		// CHECK FOR COMMENT AND STRING LITERAL
	        		if(0 == m_str_flag)	{
	        			if(0 == COMMSKIP) {
	        				tp[i] += cp[i]++;
	        				tp[i] = 0;
	        				return Rest(cp, i);
	        			}
	        			cp[i]++;
	        		}

	        		// COPY
	        		else
	        			tp[i] += cp[i]++;

	        		bFlag = true;
	        		break;
	        }

       		if(!bFlag) {

       			if(SKIP > 0) {
       				cp[i]++;
       				return null;
       			}

       			// APPEND TOKEN
       			// CHECK FOR STRING LITERAL AND DELIMITERS
       			else if(0 == m_str_flag && null != delimeter && CheckDelimeter(cp[i],delimeter) > 0) {
       				tp[i] = 0;
       				cp[i]++;
       				return Rest(cp, i);
       			}

       			// COPY
       			else
       				tp[i] += cp[i]++;

       		}
       	}

		// Running off the end of the input returns null.
		return null;
	}
	// The input left after index i (CLDC has no java.util.Arrays).
	char[] Rest(char[] cp, int i)
	{
		char []rest = new char[cp.length - i - 1];
		System.arraycopy(cp, i + 1, rest, 0, rest.length);
		return rest;
	}
	/*
	 * NAME : MakeToken
	 * DESC : Make New Token
	 * PARM : data - Pointer to data
	 *        pos  - Position
	 * RETN : Created Token
	 */
	TOKEN MakeToken(char[] data, int pos)
	{
		TOKEN tok = null;
		int size = data.length;

		if(size > 0) {
			tok = new TOKEN();

			// Data holds the text up to the first NUL, without the rest of the buffer.
			int len = 0;
			while(len < size && data[len] != 0) len++;
			tok.Data = new char[len];
			System.arraycopy(data, 0, tok.Data, 0, len);

			tok.Idx = 0;
			tok.Pos = pos;
			tok.Next = null;
		}

		return tok;
	}
	/*
	 * NAME : TokenList
	 * DESC : Parse the Token String
	 * PARM : str - String to parse delimiter - Delimiter to use(NV:use space otherwise)
	 * RETN : 1
	 */
	static int itok1 = 0;

	/**
	 * Rebuilds m_tok from scratch and numbers the nodes from 0 in list order; the return value is
	 * always 1.
	 */
	int TokenList(char[] str,int itok,char[] delimeter)
	{
		int pos,cnt;
		char []op = str;
		char []sp = str;

		pos = 0;
		cnt = 0;
		TOKEN tok;
		TOKEN front = null;
		m_tok = null;

		while(true)
		{
			if(null == sp || 0 == sp.length) break;
			// Every node gets its own buffer of at least 1024 chars, so MakeToken never returns null here.
			char []Token = new char[Math.max(1024, sp.length)];
			pos = op.length - sp.length;
			sp = GetToken(sp,Token,delimeter);
			tok = MakeToken(Token,pos);
			if(null != tok) {
				if(null == m_tok) {
					m_tok = tok;
					front = tok;
				}
				else {
					front.Next = tok;
					front = tok;
				}

				front.Idx = cnt;
				cnt++;
			}
		}
		// itok is a copy of the caller's int, so the count reaches callers only through the static
		// itok1.
		itok = cnt;
		itok1 = cnt;
		return 1;
	}

	/**
	 * Clears the tail first by recursion, so stack depth grows with list length; m_tok is cleared
	 * when its header is passed.
	 */
	void TokenFree(TOKEN token)
	{
		if(null != token) {
			if(null != token.Next) TokenFree(token.Next);
			token.Data = null;
			if(token == (TOKEN)m_tok) m_tok = null;
			token = null;
		}
	}
	/*
	 * NAME : CheckToken
	 * DESC : Check the Token to parse
	 * PARM : cp - cp to check
	 * RETN : TRUE if the cp is a token, FALSE otherwise
	 */
	int CheckToken(byte cp)
	{
		switch(cp)
		{
		case PAREN_OPEN :
		case PAREN_CLOSE :
		case BRACK_OPEN :
		case BRACK_CLOSE :
		case BRACE_OPEN :
		case BRACE_CLOSE :
		case SEMICOLON :
		case COMMA :
			return 1;
		}
		return 0;
	}

	/*
	 * NAME : CheckDelimeter
	 * DESC : Check the delimiters to parse
	 * PARM : ch        - character to check
	 *        delimeter - delimeter to check
	 * RETN : True if the given delimeter Or False
	 */
	int CheckDelimeter(char ch, char[] delimeter)
	{
		// Linear search; returns 1 on the first match, 0 for an empty list.
		char []cp = delimeter;
		for(int i = 0 ; i<delimeter.length; i++)
		{
			if(cp[i] == ch)
				return 1;
		}
		return 0;
	}
	/**
	 * 默认的分隔符现在取消了
	 */
	void ReSetDelimiter()
	{
		m_bTab = false;
		m_bSpace = false;
		m_bStmark = false;
		m_bSkipLine = false;
		m_bComm = false;
		m_bBrace = false;
		m_bParen = false;
		m_bSemicolon = false;
		m_bComma = false;
		m_bBrack = false;
		m_bNewLine = false;
	}

	/**
	 * 
	 *设置分隔符
	 * @param strDelimiter 要分隔的分隔符
	 */
	void SetDelimiter(String strDelimiter)
	{
		ReSetDelimiter();
		for(int i = 0; i< strDelimiter.length(); i++)
		{
			switch(strDelimiter.charAt(i))
			{
			//TAB PARAMETER
			case TAB :
				m_bTab = true;
				break;
				// SPACE PARAMETER
			case SPACE :
				m_bSpace = true;
				break;
				// STRING MARK PARAMETER
			case STRMARK :
				m_bStmark = true;
				break;
			case SKIPLINE :
				m_bSkipLine = true;
				break;
				// COMMENT PARAMETER

			case COMM_END :
			case COMM_START :
				m_bComm = true;
				break;

				// BRACE PARAMETER

			case BRACE_OPEN :
			case BRACE_CLOSE :
				m_bBrace = true;
				break;
				// PAREN PARAMETER

			case PAREN_OPEN :
			case PAREN_CLOSE :
				m_bParen = true;
				break;
				// SEMICOLON PARAMETER

			case SEMICOLON :
				m_bSemicolon = true;
				break;
				// COMMA PARAMETER

			case COMMA :
				m_bComma = true;
				break;
				// BRACK PARAMETER

			case BRACK_OPEN :
			case BRACK_CLOSE :
				m_bBrack = true;
				break;
				// NEWLINE PARAMETER

			case LF :
			case CR :
				m_bNewLine = true;
				break;
			default:
				break;
			}
		}
	}
}
