package astro.engine.utils.extensions;

import java.util.LinkedList;

/**
 * First in, first out queue. Unlike ArrayDeque it accepts null elements, which the canvas uses as
 * an end-of-frame mark.
 */
public class CSQueue<E> extends LinkedList<E>
{
	private static final long serialVersionUID = 6184137042771596623L;
}
