package unnamed;

/**
 *	An element of a page, see {@link PageData}.
 */
public final class Widget {
}
