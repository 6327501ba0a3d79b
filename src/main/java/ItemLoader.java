import javax.microedition.lcdui.Image;

/**
 * Collects image entries for a list. init sizes the item and image arrays from
 * ListConfig.itemCount and resets the load cursor. Each addItem then stores an entry and loads its
 * image at the next index. isReady reports whether the primary Loader has finished, creating one
 * if it is null.
 */
final class ItemLoader {
   Loader cache;
   ListConfig config;
   Loader secondaryCache;
   ImageEntry[] items;
   Image[] itemImages;
   private int loadIndex;

   ItemLoader() {
      this.cache = new Loader();
      this.config = new ListConfig();
      this.secondaryCache = new Loader();
   }

   final void init(ListConfig newConfig, Loader newCache) {
      this.config = newConfig;
      // A null cache keeps the existing secondary Loader.
      if(newCache != null) {
         this.secondaryCache = newCache;
      }

      // The placeholder entries created here are replaced one by one as addItem is called.
      this.items = new ImageEntry[this.config.itemCount];

      for(int i = 0; i < this.config.itemCount; ++i) {
         this.items[i] = new ImageEntry();
      }

      this.itemImages = new Image[this.config.itemCount];
      this.loadIndex = 0;
   }

   final void addItem(ImageEntry entry) {
      // No bound is checked, so at most itemCount calls may follow each init.
      this.items[this.loadIndex] = entry;
      Image image = Gfx.loadImage(this.items[this.loadIndex].fileName);
      this.itemImages[this.loadIndex] = image;
      ++this.loadIndex;
   }

   final boolean isReady() {
      if(this.cache == null) {
         this.cache = new Loader();
      }

      return this.cache.isLoaded();
   }
}
