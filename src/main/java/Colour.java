/**
 * Holds an RGB colour as three signed bytes, read as unsigned 0..255 through & 0xFF wherever a
 * channel is compared with a packed int or clamped. Constructors start from zero, from another
 * Colour, or from a packed int split by ColorUtil. The add methods change the colour in place and
 * return this for chaining. Equality checks compare only the three colour channels.
 */
class Colour {
  Colour() {
    red = (green = (blue = 0));
  }

  Colour(Colour other) {
    red   = other.red;
    green = other.green;
    blue  = other.blue;
  }

  Colour(int rgb) {
    red   = ((byte)ColorUtil.red(rgb));
    green = ((byte)ColorUtil.green(rgb));
    blue  = ((byte)ColorUtil.blue(rgb));
  }

  void setChannels(byte r, byte g, byte b) {
    red   = r;
    green = g;
    blue  = b;
  }

  void addClamped(short dr, short dg, short db) {
    // Example: red byte -6 is 250 unsigned; adding 10 gives 260, which is passed with bounds 0 and
    // 255 to GameUtil.clamp.
    red   = ((byte)GameUtil.clamp((red   & 0xFF) + dr, 0, 255));
    green = ((byte)GameUtil.clamp((green & 0xFF) + dg, 0, 255));
    blue  = ((byte)GameUtil.clamp((blue  & 0xFF) + db, 0, 255));
  }

  Colour copyFrom(Colour other) {
    red   = other.red;
    green = other.green;
    blue  = other.blue;
    return this;
  }

  boolean matches(Colour other) {
    if (red == other.red && green == other.green && blue == other.blue) {
      return true;
    }
    return false;
  }

  boolean matchesRgb(int rgb) {
    if ((red & 0xFF) == ColorUtil.red(rgb) && (green & 0xFF) == ColorUtil.green(rgb) && (blue & 0xFF) == ColorUtil.blue(rgb)) {
      return true;
    }
    return false;
  }

  boolean differsFrom(Colour other) {
    if (red == other.red && green == other.green && blue == other.blue) {
      return false;
    }
    return true;
  }

  boolean differsFromRgb(int rgb) {
    if ((red & 0xFF) == ColorUtil.red(rgb) && (green & 0xFF) == ColorUtil.green(rgb) && (blue & 0xFF) == ColorUtil.blue(rgb)) {
      return false;
    }
    return true;
  }

  Colour addColour(Colour other) {
    // Unlike addClamped, compound byte addition wraps: 200 plus 100 stores 44.
    red   += other.red;
    green += other.green;
    blue  += other.blue;
    return this;
  }

  Colour addScalar(int delta) {
    red   += delta;
    green += delta;
    blue  += delta;
    return this;
  }

  byte blue;
  byte green;
  byte red;
  byte alpha;
}
