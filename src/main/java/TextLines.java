/**
 * Keeps text lines in an ActionQueue, added one at a time or parsed from the first length
 * characters of a string, cut at each newline, with any text after the last newline kept as a
 * final line. getLine returns the stored line, or null for a null dst, an out-of-range index, a
 * null entry or a line of 4096 characters or more.
 */
final class TextLines
{
	ActionQueue lines = new ActionQueue(); 

	
	final int getLineCount() 
	{
		return lines.count;
	}


	TextLines(final String text, final int length) 
	{		
		parseLines(text, length);		
	}

	TextLines() {}


	final void addLine(final String line) 
	{
		lines.add(line);		
	}


	private void parseLines(final String text, final int length) 
	{
		int start = 0, i = 0;
		
		for (char ch; i < length; )
		{
			ch = text.charAt(i);
			
			if ( ch == '\n' )
			{
				String line = ( ( i - start - 1 ) > 0 ) ? text.substring(start, i - 1) : "";
				
				lines.add(line);
								
				start = ++i;
				
				continue;
			}
			
			i++;
		}
		
		if ( i - start > 0 )
		{
			String line = text.substring(start, i);
			
			lines.add(line);
		}
	}


	final String getLine(final int index, final String dst, final int dstMaxLength) 
	{
		if (dst == null)
			return null;
		
		if (lines.count <= index)
			return null;
		
		String line = lines.getItem(index);

		if ( line == null )
			return null;
		
		if (4096 <= line.length())
			return null;
						
		String copy = line;
		
		return line;
	}
}
