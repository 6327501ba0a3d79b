/**
 * Static text helpers for comma-separated lines of numbers: two field readers that keep cursors in
 * the static fields csvPos and csvLimit, the digit parser they call, a digit-value lookup, and an
 * int-to-text writer. Each reader call finds the next comma after its cursor, parses the text
 * before it and moves the cursor onto that comma. Fields must therefore be read in order, and the
 * cursor must be set back before a new line, since neither reader resets it.
 */
final class CsvParser
{
    /**
     * Index of the last comma nextCsvInt consumed; scanning resumes one past it, so -1 starts at
     * index 0.
     */
    static int csvPos;
    /**
     * The same cursor role for nextCsvIntFrom.
     */
    static int csvLimit;

    /**
     * Works on a local copy: it lowercases A to Z by adding 32, then raises every character by
     * one, so 'A' becomes 'b' and 'z' becomes '{'.
     */
    static void scramble(String text)
    {
        char[] chars = new char[text.length()];

        for (int index = 0; index < text.length(); ++index)
        {
            chars[index] = text.charAt(index);
            if ('A' <= chars[index] && chars[index] <= 'Z')
            {
                chars[index] += 32;
            }

            ++chars[index];
        }

    }

    // Reads hex digit values but weighs each position by a power of ten.
    static int parseHex(String text)
    {
        int length = text.length();
        int exponent = 0;
        int result = 0;

        // Walks from the last character, so the rightmost digit has weight 1: "1a" gives 10 + 1*10
        // = 20. Any non-hex character makes the whole result 0, as does an empty string.
        for (int pos = length - 1; pos >= 0; --pos)
        {
            int digit = hexDigitValue(text.charAt(pos));
            if (digit < 0)
            {
                return 0;
            }

            result += digit * Gfx.power(10, exponent);
            ++exponent;
        }

        return result;
    }

    // The first field starts at the fixed offset 11.
    static int nextCsvInt(int field, String line)
    {
        // Returns 0 and leaves csvPos unchanged when no comma follows the cursor or when field is
        // above 4.
        for (int pos = csvPos + 1; pos < line.length(); ++pos)
        {
            if (field == 0 && line.charAt(pos) == 44)
            {
                // The field parameter is reused to hold the parsed value.
                field = parseHex(line.substring(11, pos));
                csvPos = pos;
                return field;
            }

            if (field == 1 && line.charAt(pos) == 44)
            {
                // Later fields skip the comma and one more character, so with csvPos at 20 the
                // text from 22 up to the next comma is parsed.
                field = parseHex(line.substring(csvPos + 2, pos));
                csvPos = pos;
                return field;
            }

            if (field == 2 && line.charAt(pos) == 44)
            {
                field = parseHex(line.substring(csvPos + 2, pos));
                csvPos = pos;
                return field;
            }

            if (field == 3 && line.charAt(pos) == 44)
            {
                field = parseHex(line.substring(csvPos + 2, pos));
                csvPos = pos;
                return field;
            }

            if (field == 4 && line.charAt(pos) == 44)
            {
                field = parseHex(line.substring(csvPos + 2, pos));
                csvPos = pos;
                return field;
            }
        }

        return 0;
    }

    static int nextCsvIntFrom(int field, String line, int start)
    {
        // Works like nextCsvInt, but field 0 starts at the caller's start index, later fields
        // begin right after the previous comma, and fields up to 7 are read.
        for (int pos = csvLimit + 1; pos < line.length(); ++pos)
        {
            if (field == 0 && line.charAt(pos) == 44)
            {
                field = parseHex(line.substring(start, pos));
                csvLimit = pos;
                return field;
            }

            if (field == 1 && line.charAt(pos) == 44)
            {
                field = parseHex(line.substring(csvLimit + 1, pos));
                csvLimit = pos;
                return field;
            }

            if (field == 2 && line.charAt(pos) == 44)
            {
                field = parseHex(line.substring(csvLimit + 1, pos));
                csvLimit = pos;
                return field;
            }

            if (field == 3 && line.charAt(pos) == 44)
            {
                field = parseHex(line.substring(csvLimit + 1, pos));
                csvLimit = pos;
                return field;
            }

            if (field == 4 && line.charAt(pos) == 44)
            {
                field = parseHex(line.substring(csvLimit + 1, pos));
                csvLimit = pos;
                return field;
            }

            if (field == 5 && line.charAt(pos) == 44)
            {
                field = parseHex(line.substring(csvLimit + 1, pos));
                csvLimit = pos;
                return field;
            }

            if (field == 6 && line.charAt(pos) == 44)
            {
                field = parseHex(line.substring(csvLimit + 1, pos));
                csvLimit = pos;
                return field;
            }

            if (field == 7 && line.charAt(pos) == 44)
            {
                field = parseHex(line.substring(csvLimit + 1, pos));
                csvLimit = pos;
                return field;
            }
        }

        return 0;
    }

    private static int hexDigitValue(char c)
    {
        // Returns 0 to 15 for a hex digit in either case and -1 for anything else, which parseHex
        // treats as invalid.
        if ('0' <= c && c <= '9')
        {
            return c - 48;
        }
        else if ('a' <= c && c <= 'f')
        {
            return c - 97 + 10;
        }
        else
        {
            return 'A' <= c && c <= 'F' ? c - 65 + 10 : -1;
        }
    }

    static String intToChars(int value, char[] buffer, int unused)
    {
        // Writes the digits least significant first, appends the minus sign, then reverses in
        // place: -42 is written as '2', '4', '-' and reversed to "-42".
        int magnitude = value;
        int length = 0;
        int digit = 0;
        int negative = 0;
        if (value < 0)
        {
            magnitude = -value;
            negative = 1;
        }

        if (magnitude != 0)
        {
            while (magnitude > 0)
            {
                digit = magnitude % 10;
                buffer[length++] = (char)((digit > 9 ? 65 - 10 : 48) + digit);
                magnitude /= 10;
            }

            if (negative != 0)
            {
                buffer[length++] = 45;
            }
        }
        else
        {
            // Zero produces the single digit 0.
            ++length;
            buffer[0] = 48;
        }

        // A 0 char goes after the text, so buffer needs room for the digits, the sign and one more
        // slot; 12 chars cover any int.
        buffer[length] = 0;

        for (int index = 0; index < length >> 1; ++index)
        {
            char swap = buffer[index];
            buffer[index] = buffer[length - index - 1];
            buffer[length - index - 1] = swap;
        }

        // The String takes the whole buffer and is cut back to length characters.
        String text = new String(buffer);
        return text.substring(0, length);
    }
}
