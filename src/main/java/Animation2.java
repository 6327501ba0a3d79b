/**
 * Reads a line-based animation script into an array of per-frame ItemLoader objects, then plays
 * those frames by wall-clock time and draws the images of the current frame. In parseScript, an
 * "ani_data" line creates the frames, and "frm_data" and "img_data" lines fill frames[frameIndex].
 * "img_opt" and "chng_clr" lines build up currentFrame, and once doneCount reaches totalCount the
 * result is committed to the target that state records. start stamps the start time, advance turns
 * elapsed milliseconds into currentIndex, and drawFrame and the offset methods read
 * frames[currentIndex]. parseScript must have seen an ani_data line before playback or drawing,
 * because frames is null until then.
 */
final class Animation2 {
    // 状态常量
    private static final int STATE_IDLE = 0;
    /**
     * The base states IDLE, FRAME and IMAGE are set by ani_data, frm_data and img_data lines.
     * img_opt moves a base state to its _BG variant and chng_clr moves a _BG state to its _CLEAR
     * variant, so when an option group completes, the state says where the built frame goes.
     */
    private static final int STATE_BG = 1;
    private static final int STATE_CLEAR = 2;
    private static final int STATE_FRAME = 3;
    private static final int STATE_FRAME_BG = 4;
    private static final int STATE_FRAME_CLEAR = 5;
    private static final int STATE_IMAGE = 6;
    private static final int STATE_IMAGE_BG = 7;
    private static final int STATE_IMAGE_CLEAR = 8;

    /**
     * Index into frames of the frame being shown. advance writes it and drawFrame reads it, so it
     * must stay below header.kind.
     */
    int currentIndex;
    private int mode; // 播放模式, 0 为停止
    /**
     * start sets started and stop never clears it, so drawFrame keeps drawing the last selected
     * frame after playback ends.
     */
    boolean started;
    private boolean running;
    private boolean looping;
    /**
     * Wall-clock milliseconds recorded by start; advance measures elapsed time from here.
     */
    private long startTime;

    IntTriple header;         // 头: 行, 列, 帧数
    private ItemLoader[] frames;        // 帧序列
    private Loader baseFrame;           // 基础背景框
    /**
     * A single instance is overwritten by every frm_data line and passed to every init call.
     */
    private ListConfig frameInfo;       // 临时帧信息

    // 临时存储
    private Loader currentFrame;        // 当前背景框
    private ByteSlots[] chngPieces;       // 颜色变化表
    /**
     * One instance is overwritten by each img_data line and passed to every addItem call.
     */
    private ImageEntry imageInfo;       // 临时图像信息
    private int state;
    /**
     * totalCount is how many option groups must finish before the pending frame or image is
     * committed: frm_data takes it from cellHeight, img_data from its count. doneCount counts the
     * finished groups.
     */
    private int totalCount;
    private int doneCount;
    /**
     * entryCount is the table size allocated by img_opt type 2, and entryIndex is the next slot a
     * chng_clr line fills.
     */
    private int entryCount;
    private int entryIndex;
    /**
     * frameIndex is the frame that frm_data and img_data lines fill; it moves on once imageCount
     * reaches frameInfo.itemCount.
     */
    private int frameIndex;
    private int imageCount;

    /**
     * frames stays null until parseScript reads an ani_data line.
     */
    public Animation2() {
        header = new IntTriple();
        imageInfo = new ImageEntry();
        frameInfo = new ListConfig();
        baseFrame = new Loader();
        currentFrame = new Loader();
        state = STATE_IDLE;
        mode = 0;
    }

    // 清除动画帧
    final void clearFrames() {
        // Requires frames to be non-null with at least header.kind slots; each entry is nulled
        // before the array reference is dropped.
        for (int i = 0; i < header.kind; i++) {
            frames[i] = null;
        }
        frames = null;
    }

    // 解析脚本
    final int parseScriptWith(String scriptName, boolean unused, Loader background) {
        // Returns -1 for a null name, otherwise whatever parseScript returns.
        if (scriptName == null) {
            return -1;
        }
        if (background != null) {
            baseFrame = background;
        }
        return parseScript(scriptName);
    }

    // 解析脚本文件
    final int parseScript(String scriptName) {
        // Returns -1 when the name is null or Gfx.readText yields null; any file that reads
        // returns 0, even if no line matches a keyword.
        if (scriptName == null) return -1;
        String content = Gfx.readText(scriptName);
        if (content == null) return -1;

        TextLines file = new TextLines(content, content.length());
        LineParser parser = new LineParser();

        String line = "";
        int lineCount = file.lines.count;

        for (int i = 0; i < lineCount; i++) {
            line = file.getLine(i, line, 4096);

            // 转换为字符数组
            char[] lineChars = new char[line.length()];
            char[] delimiters = new char["=, ".length()];

            for (int j = 0; j < line.length(); j++) {
                lineChars[j] = line.charAt(j);
            }
            for (int j = 0; j < "=, ".length(); j++) {
                delimiters[j] = "=, ".charAt(j);
            }

            // chunkCount is a static field on LineParser, read straight after splitting this line;
            // lines with fewer than two chunks are freed and skipped before any keyword check.
            parser.allocateChunks(lineChars);
            if (LineParser.chunkCount < 2) {
                parser.freeChunks(parser.chunkHead);
                continue;
            }

            Token head = parser.chunkHead;

            // 跳过注释
            if (line.length() >= 2 && line.substring(0, 2).compareTo("//") == 0) {
                // The chunk list is freed on every path out of an iteration (here, above and at
                // the loop end), so skipped lines release their chunks too.
                parser.freeChunks(head);
                continue;
            }

            // ani_data - 动画头信息
            if (line.length() >= 8 && line.substring(0, 8).compareTo("ani_data") == 0) {
                // csvPos is static state in CsvParser and is reset before each keyword line's
                // fields are read; field 3 gives the number of background option groups.
                CsvParser.csvPos = 0;
                // A new ani_data section returns to IDLE, so a following img_opt group targets the
                // whole-animation background (STATE_BG).
                state = STATE_IDLE;

                header.row = CsvParser.nextCsvInt(0, line);
                header.col = CsvParser.nextCsvInt(1, line);
                header.kind = CsvParser.nextCsvInt(2, line);
                totalCount = CsvParser.nextCsvInt(3, line);

                // One empty ItemLoader per frame, replacing any earlier array; for example, kind 3
                // gives frames[0..2] with filling starting at frame 0.
                frames = new ItemLoader[header.kind];
                for (int j = 0; j < header.kind; j++) {
                    frames[j] = new ItemLoader();
                }
                frameIndex = 0;

                // totalCount now holds the background option group count, so this reset only
                // happens when this section declares option groups.
                if (totalCount > 0) {
                    currentFrame.reset();
                    doneCount = 0;
                }
            }
            // frm_data - 帧配置信息
            else if (line.length() >= 8 && line.substring(0, 8).compareTo("frm_data") == 0) {
                CsvParser.csvPos = 0;
                state = STATE_FRAME;

                // Field order is 0 columnCount (the frame's duration in ms in advance), 1 rowCount
                // and 2 cellWidth (the x and y offsets subtracted in drawFrame), 3 itemCount
                // (images per frame) and 4 cellHeight (option groups to wait for).
                frameInfo.columnCount = CsvParser.nextCsvInt(0, line);
                frameInfo.rowCount = CsvParser.nextCsvInt(1, line);
                frameInfo.cellWidth = CsvParser.nextCsvInt(2, line);
                frameInfo.itemCount = CsvParser.nextCsvInt(3, line);
                frameInfo.cellHeight = CsvParser.nextCsvInt(4, line);

                imageCount = 0;
                totalCount = frameInfo.cellHeight;

                // With no option groups the frame is initialised at once with no option frame;
                // otherwise init waits until doneCount reaches totalCount.
                if (totalCount > 0) {
                    currentFrame.reset();
                    doneCount = 0;
                } else {
                    // baseFrame becomes the cache only when it has data and the frame is not yet
                    // ready, so a frame that is already prepared keeps its own cache.
                    if (baseFrame.hasData() && !frames[frameIndex].isReady()) {
                        frames[frameIndex].cache = baseFrame;
                    }
                    frames[frameIndex].init(frameInfo, null);
                }
            }
            // img_data - 图像数据
            else if (line.length() >= 8 && line.substring(0, 8).compareTo("img_data") == 0) {
                CsvParser.csvPos = 0;
                state = STATE_IMAGE;

                // Field 1 gives the number of option groups for this image, and fields 2 and 3
                // give its x and y.
                imageInfo.count = CsvParser.nextCsvInt(1, line);

                // 提取路径
                int pathStart = 11;
                for (int j = pathStart; j < line.length(); j++) {
                    char c = line.charAt(j);
                    if (c == ',') {
                        String path = line.substring(pathStart, CsvParser.csvPos);
                        imageInfo.path = path;
                    }
                }

                imageInfo.x = CsvParser.nextCsvInt(2, line);
                imageInfo.y = CsvParser.nextCsvInt(3, line);
                // A count of 0 adds the image to the current frame immediately; otherwise the
                // addition waits for the option groups.
                totalCount = imageInfo.count;

                if (totalCount > 0) {
                    currentFrame.reset();
                    doneCount = 0;
                } else {
                    // For images, baseFrame is installed only if the frame is neither ready nor
                    // holding secondary cache data, a stricter test than the frm_data case.
                    if (baseFrame.hasData() && !frames[frameIndex].isReady() &&
                        !frames[frameIndex].secondaryCache.hasData()) {
                        frames[frameIndex].cache = baseFrame;
                    }
                    // Each image adds one item, and when imageCount reaches itemCount, frameIndex
                    // moves on. Example: with itemCount 2, the second img_data line completes
                    // frame 0 and later lines fill frame 1.
                    frames[frameIndex].addItem(imageInfo);
                    imageCount++;

                    if (frameInfo.itemCount == imageCount) {
                        frameIndex++;
                    }
                }
            }
            // img_opt - 图像选项
            else if (line.length() >= 7 && line.substring(0, 7).compareTo("img_opt") == 0) {
                CsvParser.csvPos = 0;

                // Only base states advance, so a state already in a _BG or _CLEAR variant is kept
                // and successive img_opt lines join the same group.
                switch (state) {
                    case STATE_IDLE: state = STATE_BG; break;
                    case STATE_FRAME: state = STATE_FRAME_BG; break;
                    case STATE_IMAGE: state = STATE_IMAGE_BG; break;
                }

                // Field 0 selects the option; each option then reads its value from its own fixed
                // field (color 2 to 4, angle 5, scale 6, flag 7 and 8).
                int optionType = CsvParser.nextCsvInt(0, line);

                switch (optionType) {
                    case 2: // 分配颜色变化表
                        // Type 2 only sizes the table for the following chng_clr lines, which is
                        // why it is excluded from the doneCount step below.
                        entryCount = CsvParser.nextCsvInt(1, line);
                        chngPieces = new ByteSlots[entryCount];
                        for (int j = 0; j < entryCount; j++) {
                            chngPieces[j] = new ByteSlots();
                        }
                        entryIndex = 0;
                        break;

                    case 4: // 设置颜色
                        // The casts to char keep only the low 16 bits of each value.
                        char colorR = (char)CsvParser.nextCsvInt(2, line);
                        char colorG = (char)CsvParser.nextCsvInt(3, line);
                        char colorB = (char)CsvParser.nextCsvInt(4, line);
                        currentFrame.setKind((byte) 4);
                        currentFrame.colorA = colorR;
                        currentFrame.colorB = colorG;
                        currentFrame.colorC = colorB;
                        break;

                    case 64: // 标志位
                        int flag = CsvParser.nextCsvInt(7, line);
                        switch (flag) {
                            case 1: CsvParser.nextCsvInt(8, line); break;
                        }
                        break;

                    case 8: // 清除当前帧
                        currentFrame.clear();
                        break;

                    case 32: // 缩放
                        int scale = CsvParser.nextCsvInt(6, line);
                        currentFrame.setKind((byte) 32);
                        currentFrame.scale = scale;
                        break;

                    case 16: // 旋转
                        int angle = CsvParser.nextCsvInt(5, line);
                        // Angles outside 1..359 leave the kind and angle unchanged, yet the line
                        // still counts as a finished group below.
                        if (angle > 0 && angle < 360) {
                            currentFrame.setKind((byte) 16);
                            currentFrame.angle = angle;
                        }
                        break;
                }

                // 完成处理
                if (optionType != 2) {
                    doneCount++;
                    if (totalCount == doneCount) {
                        switch (state) {
                            case STATE_BG:
                                if (baseFrame.hasData()) {
                                    // After this line currentFrame and the frame's cache refer to
                                    // the same object.
                                    currentFrame = currentFrame.derive(baseFrame);
                                }
                                frames[frameIndex].cache = currentFrame;
                                break;

                            case STATE_FRAME_BG:
                                if (baseFrame.hasData() && !frames[frameIndex].isReady()) {
                                    frames[frameIndex].cache = baseFrame;
                                }
                                // Initialises the frame with the shared frameInfo and the option
                                // frame built for it.
                                frames[frameIndex].init(frameInfo, currentFrame);
                                break;

                            case STATE_IMAGE_BG:
                                if (baseFrame.hasData() && !frames[frameIndex].isReady() &&
                                    !frames[frameIndex].secondaryCache.hasData()) {
                                    frames[frameIndex].cache = baseFrame;
                                }
                                frames[frameIndex].addItem(imageInfo);
                                imageCount++;
                                if (frameInfo.itemCount == imageCount) {
                                    frameIndex++;
                                }
                                break;
                        }
                    }
                }
            }
            // chng_clr - 变化颜色
            else if (line.length() >= 8 && line.substring(0, 8).compareTo("chng_clr") == 0) {
                // chng_clr turns a _BG state into its _CLEAR variant, so the commit switch below
                // only handles _CLEAR states.
                switch (state) {
                    case STATE_BG: state = STATE_CLEAR; break;
                    case STATE_FRAME_BG: state = STATE_FRAME_CLEAR; break;
                    case STATE_IMAGE_BG: state = STATE_IMAGE_CLEAR; break;
                }

                CsvParser.csvPos = 0;
                // All six values are stored as bytes, so anything outside -128..127 wraps; 200
                // becomes -56.
                int row = CsvParser.nextCsvInt(0, line);
                int col = CsvParser.nextCsvInt(1, line);
                int dir = CsvParser.nextCsvInt(2, line);
                int c1 = CsvParser.nextCsvInt(3, line);
                int c2 = CsvParser.nextCsvInt(4, line);
                int c3 = CsvParser.nextCsvInt(5, line);

                // Requires a preceding img_opt type 2 that allocated chngPieces with a free slot;
                // each line fills one slot.
                chngPieces[entryIndex].slot0 = (byte)row;
                chngPieces[entryIndex].slot1 = (byte)col;
                chngPieces[entryIndex].slot2 = (byte)dir;
                chngPieces[entryIndex].slot3 = (byte)c1;
                chngPieces[entryIndex].slot4 = (byte)c2;
                chngPieces[entryIndex].slot5 = (byte)c3;
                entryIndex++;

                // The whole table counts as one finished group once its last entry arrives.
                // Example: entryCount 3 needs three chng_clr lines for a single doneCount step.
                if (entryCount == entryIndex) {
                    currentFrame.fill(entryCount, chngPieces);
                    // With the table dropped, any further chng_clr line needs a fresh type 2
                    // allocation first.
                    chngPieces = null;
                    doneCount++;

                    if (totalCount == doneCount) {
                        switch (state) {
                            case STATE_CLEAR:
                                if (baseFrame.hasData()) {
                                    currentFrame = currentFrame.derive(baseFrame);
                                }
                                frames[frameIndex].cache = currentFrame;
                                break;

                            case STATE_FRAME_CLEAR:
                                if (baseFrame.hasData() && !frames[frameIndex].isReady()) {
                                    frames[frameIndex].cache = baseFrame;
                                }
                                frames[frameIndex].init(frameInfo, currentFrame);
                                break;

                            case STATE_IMAGE_CLEAR:
                                if (baseFrame.hasData() && !frames[frameIndex].isReady() &&
                                    !frames[frameIndex].secondaryCache.hasData()) {
                                    frames[frameIndex].cache = baseFrame;
                                }
                                frames[frameIndex].addItem(imageInfo);
                                imageCount++;
                                if (frameInfo.itemCount == imageCount) {
                                    frameIndex++;
                                }
                                break;
                        }
                    }
                }
            }

            // Frees the chunks of every line that reached the keyword checks, matched or not.
            parser.freeChunks(head);
        }

        return 0;
    }

    // 获取绘制位置
    final void drawAt(Point pos) {
        // Writes header.row and header.col from the ani_data line into pos.
        pos.setPosition(header.row, header.col);
    }

    // 计算图像偏移
    final int applyFrameOffset(Position pos) {
        // Always returns 0; writes the current frame's rowCount and cellWidth offsets into pos,
        // and leaves pos untouched when no frame is loaded.
        if (frames == null || frames[currentIndex] == null) {
            return 0;
        }

        ItemLoader frame = frames[currentIndex];
        pos.setPosition(frame.config.rowCount, frame.config.cellWidth);
        return 0;
    }

    // 计算逆向偏移
    final boolean applyInverseOffset(Position pos) {
        // Walks the current frame's items backwards, subtracting each item's offset (index as x,
        // count as y, as drawFrame uses them) from pos; the result is always false.
        if (frames == null || frames[currentIndex] == null) {
            return false;
        }

        ItemLoader frame = frames[currentIndex];
        for (int i = frame.config.itemCount - 1; i >= 0; i--) {
            pos.translate(-frame.items[i].index, -frame.items[i].count);
        }

        return false;
    }

    // 开始播放
    final void start(boolean loop) {
        // Rewinds to frame 0 and enters mode 1 with running set; startTime is taken last, so
        // elapsed time counts from this call.
        started = true;
        currentIndex = 0;
        System.currentTimeMillis();
        mode = 1;
        looping = loop;
        running = true;
        startTime = System.currentTimeMillis();
    }

    // 停止播放
    final void stop() {
        // Leaves currentIndex and started unchanged, so the frame that was current stays drawable.
        mode = 0;
        running = false;
    }

    // 是否正在播放
    final boolean isPlaying() {
        // Modes 1 and 3 both count as playing.
        return mode == 1 || mode == 3;
    }

    // 播放一帧
    final int advance() {
        // Returns 0 and changes nothing until start has run.
        if (!running) return 0;

        long now = System.currentTimeMillis();
        long elapsed = now - startTime;

        switch (mode) {
            case 1: {
                // 计算总时长
                int totalDuration = 0;
                // Sums each frame's config.columnCount as its duration in ms; durations of 100,
                // 200 and 100 give 400.
                for (int i = 0; i < header.kind; i++) {
                    totalDuration += frames[i].config.columnCount;
                }

                long delta = elapsed;
                if (delta != 0 && looping && totalDuration > 0 && delta >= totalDuration) {
                    delta = delta % totalDuration;
                }

                // Picks the first frame whose cumulative end time passes delta. Example: with
                // durations of 100, 200 and 100 and delta 150, 100 is not greater than 150 but 300
                // is, so frame 1 is chosen.
                long accumulated = 0;
                int newIndex = -1;
                for (int i = 0; i < header.kind; i++) {
                    accumulated += frames[i].config.columnCount;
                    if (accumulated > delta) {
                        newIndex = i;
                        break;
                    }
                }

                // 播放结束
                if (newIndex < 0) {
                    // When delta is at or past the total, no frame matches, so the last frame
                    // stays selected, playback stops and 0 is returned.
                    currentIndex = header.kind - 1;
                    stop();
                    return 0;
                }

                // Returns 1 for a normal step, or 3 when looping and the index moves away from
                // frame 0.
                int result = 1;

                // 循环标志
                if (looping && currentIndex != newIndex && currentIndex == 0) {
                    result = 3;
                }

                currentIndex = newIndex;
                return result;
            }
            default:
                return 0;
        }
    }

    // 绘制帧
    final void drawFrame(int x, int y) {
        // Draws nothing before start; after it, frames must be loaded and currentIndex valid.
        if (!started) return;

        ItemLoader frame = frames[currentIndex];
        // Each item image is drawn at the call point minus the frame offset plus the item's own
        // offset. Example: x 100, rowCount 20 and item index 5 give x 85.
        for (int i = 0; i < frame.config.itemCount; i++) {
            Gfx.drawImage(frame.itemImages[i],
                x - frame.config.rowCount + frame.items[i].index,
                y - frame.config.cellWidth + frame.items[i].count);
        }
    }
}
