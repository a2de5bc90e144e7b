/*
 * Keeps a text both as a String and as a char array, and updates both on each append. After a
 * replace it rebuilds the array from the new String. Reads by position and length use the array,
 * while searches and substrings use the String. The object is its own iterator: iterator() resets
 * one shared cursor and returns this, so starting a new loop restarts any loop already running.
 */
package astro.engine.utils.primitives;

import astro.engine.utils.extensions.CSArrays;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class CharString implements Iterable<Character>, Iterator<Character>
{
	private char[] characters = new char[0];
	private String string = "";
	private int count = 0;
	
    public CharString() { }
    public CharString(String string) { this.string = string; addChars(string); }

    /**
     * Grows the array by chars.length with CSArrays.copyOf, then copies the new chars in after the
     * old length. For example, a length of 3 plus "ab" gives 5, with 'a' at 3 and 'b' at 4.
     */
    private void addChars(char[] chars) {
        int length = characters.length;
        characters = CSArrays.copyOf(characters, characters.length + chars.length);
        System.arraycopy(chars, 0, characters, length, chars.length);
    }
    private void addChars(String string) { addChars(string.toCharArray()); }
    private void addChars(char c) { addChars(new char[] { c }); }
    /**
     * Clears the array before refilling it, so it matches the new String instead of having the
     * replaced text appended to the old content.
     */
    private void reset(String string) {
        characters = new char[0];
        addChars(string);
    }


    public void append(String string) {
        this.string += string;
        addChars(string);
    }
    public void append(char c) {
        string += c;
        addChars(c);
    }
    public char get(int index) { return characters[index]; }
    public int length() { return characters.length; }
    public int indexOf(String string) { return this.string.indexOf(string); }
    public int indexOf(String str, int fromIndex) { return string.indexOf(str, fromIndex); }
    public String replace(char o, char n) { string = string.replace(o, n); reset(string); return string; }
    /**
     * String.replaceAll treats o as a regular expression, and n may refer to its groups.
     */
    public String replace(String o, String n) { string = string.replaceAll(o, n); reset(string); return string; }
    public String substring(int beginIndex, int endIndex) { return string.substring(beginIndex, endIndex); }
    public char[] toArray() { return characters; }
    public String toString() { return string; }

	@Override
	public boolean hasNext() { return count < length(); }
	@Override
	public Iterator<Character> iterator() { count = 0; return this; }
	@Override
	public void remove() { throw new UnsupportedOperationException(); }
	@Override
	public Character next() {
		if(count == length()) throw new NoSuchElementException();
		return get(count++);
	}
}
