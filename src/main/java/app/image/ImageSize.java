/*
 * Holds an immutable width and height pair that can be parsed from text such as "640x480" and
 * printed back in that form.
 */
package app.image;

public final class ImageSize {

	public final int width;
	public final int height;

	public ImageSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Splits at the first '*', or failing that the first 'x', then parses both sides as ints.
	 * "640x480" gives 640 by 480, and "3*4x5" fails because "4x5" is not a number. Null input
	 * throws IllegalArgumentException.
	 */
	public static ImageSize parse(String text) throws NumberFormatException {
		if (text == null) {
			throw new IllegalArgumentException("string must not be null");
		} else {
			int starIndex = text.indexOf('*');

			if (starIndex < 0) {
				starIndex = text.indexOf('x');
			}

			if (starIndex < 0) {
				throw invalidSize(text);
			} else {
				try {
					return new ImageSize(Integer.parseInt(text.substring(0, starIndex)), Integer.parseInt(text.substring(starIndex + 1)));
				} catch (NumberFormatException exception) {
					throw invalidSize(text);
				}
			}
		}
	}

	/**
	 * Builds a NumberFormatException whose message quotes the input and throws it from here.
	 */
	public static NumberFormatException invalidSize(String input) {
		throw new NumberFormatException(new StringBuilder(16 + String.valueOf(input).length())
			.append("Invalid Size: \"")
			.append(input)
			.append("\"")
			.toString());
	}

	public final int getHeight() {
		return height;
	}

	public final int getWidth() {
		return width;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == null) {
			return false;
		} else if (this == o) {
			return true;
		} else {
			if (o instanceof ImageSize) {
				ImageSize imageSize = (ImageSize) o;
				if (width == imageSize.width && height == imageSize.height) {
					return true;
				}
			}

			return false;
		}
	}

	@Override
	public final int hashCode() {
		// XORs height with width rotated by 16 bits. For example, width 1 and height 2 give 65536
		// ^ 2 = 65538.
		return height ^ (width >>> 16 | width << 16);
	}

	@Override
	public final String toString() {
		return new StringBuilder(23)
			.append(width)
			.append("x")
			.append(height)
			.toString();
	}
}
