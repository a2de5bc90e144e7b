package astro.engine.utils.extensions;

import android.graphics.Paint;

import astro.engine.components.Out;
import astro.engine.components.enums.StringFormat;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class CSString
{
	private static final Pattern FORMAT_TOKEN = Pattern.compile("\\{(\\d+)\\}");
	
	public static boolean isNullOrEmpty(String value)
	{
		return value == null || value.length() == 0;
	}
	
	/**
	 * Replaces each {n} with args[n] in one pass. Quotes and % are left alone, and tokens without a
	 * matching argument stay as they are.
	 */
	public static String format(String template, Object... args)
	{
		Matcher matcher = FORMAT_TOKEN.matcher(template);
		StringBuffer sb = new StringBuffer();
		
		while (matcher.find())
		{
			int index = Integer.parseInt(matcher.group(1));
			String value = (args != null && index < args.length) ? String.valueOf(args[index]) : matcher.group();
			matcher.appendReplacement(sb, Matcher.quoteReplacement(value));
		}
		
		matcher.appendTail(sb);
		return sb.toString();
	}
	
	/**
	 * Like format, with single quotes in each argument doubled so quoted values stay quoted.
	 */
	public static String sqlFormat(String template, Object... args)
	{
		Object[] escaped = new Object[args.length];
		
		for (int i = 0; i < args.length; i++)
			escaped[i] = args[i] == null ? null : sqlEscape(args[i].toString());
		
		return format(template, escaped);
	}
	
	public static String sqlEscape(String value)
	{
		return value.replace("'", "''");
	}
	
	public static String toLowerCase(String value)
	{
		return value == null ? null : value.toLowerCase(Locale.ENGLISH);
	}
	
	public static String toUpperCase(String value)
	{
		return value == null ? null : value.toUpperCase(Locale.ENGLISH);
	}
	
	public static String toThousandsString(long value)
	{
		return String.format(StringFormat.THOUSAND_COMMA.value(), value);
	}
	
	public static String toTwoDigits(int value)
	{
		return String.format(StringFormat.TWO_DIGITS.value(), value);
	}
	
	/**
	 * Trailing empty fields are kept, so "a\t\t" gives three fields.
	 */
	public static String[] split(String value, String separator)
	{
		return value.split(Pattern.quote(separator), -1);
	}
	
	/**
	 * Cuts the line into fixed-width fields. Null when the line is not exactly as long as the
	 * widths add up to.
	 */
	public static String[] split(String line, int[] widths)
	{
		if (line.length() != CSArrays.sum(widths))
			return null;
		
		String[] items = new String[widths.length];
		
		for (int i = 0, start = 0; i < widths.length; i++)
		{
			items[i] = substring(line, start, widths[i]);
			start += widths[i];
		}
		
		return items;
	}
	
	public static String[] toArray(String value, String separator)
	{
		return split(value, separator);
	}
	
	public static String substring(String value, int start, int length)
	{
		return value.substring(start, start + length);
	}
	
	public static String capitalize(String value)
	{
		return isNullOrEmpty(value) ? value : Character.toUpperCase(value.charAt(0)) + value.substring(1);
	}
	
	public static String urlEncode(String value)
	{
		try { return URLEncoder.encode(value, "UTF-8"); }
		catch (Exception ex) { throw new RuntimeException(ex); }
	}
	
	/**
	 * "1" gives "1st", "12" gives "12th", "23" gives "23rd".
	 */
	public static String toOrdinalName(String number)
	{
		String value = number.trim();
		int length = value.length();
		char last = length > 0 ? value.charAt(length - 1) : ' ';
		boolean teen = length > 1 && value.charAt(length - 2) == '1';
		
		if (!teen && last == '1') return value + "st";
		if (!teen && last == '2') return value + "nd";
		if (!teen && last == '3') return value + "rd";
		return value + "th";
	}
	
	public static String safeguard(String value)
	{
		return value == null ? "" : value;
	}
	
	/**
	 * The out always receives a value: the parsed number, or 0 when the text is not an integer.
	 */
	public static boolean isInteger(String value, Out<Integer> result)
	{
		try
		{
			result.out(Integer.parseInt(value));
			return true;
		}
		catch (Exception ex)
		{
			result.out(0);
			return false;
		}
	}
	
	public static float getWidth(String value, Paint paint)
	{
		return (value == null || paint == null) ? 0 : paint.measureText(value);
	}
	
	public static float[] getWidths(String[] values, Paint paint)
	{
		float[] widths = new float[values.length];
		
		for (int i = 0; i < values.length; i++)
			widths[i] = getWidth(values[i], paint);
		
		return widths;
	}
}
