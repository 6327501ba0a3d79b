/**
 * Describes a set of optional visual traits: an RGB colour offset, a flip, a hue, a saturation, a
 * data payload and a list of colour-to-colour links. Each trait is switched on by one bit in
 * flags: 2 links, 4 colour, 8 flip, 16 hue, 32 saturation and 64 data. The setters and buildParts
 * set the matching bit, and combine folds a second genome into this one for every bit set in that
 * genome's flags. Links arrive as Edge records and are stored as parallel key and Colour arrays up
 * to synapseCount, and exportParts writes them back into Edge records.
 */
class Genome {

    byte getFlags() {
        return this.flags;
    }

    boolean isFlipped() {
        return this.flipped;
    }

    int getHue() {
        return this.hue;
    }

    int getSaturation() {
        return this.saturation;
    }

    int getDataType() {
        return this.dataType;
    }

    Genome() {
        reset();
    }

    Genome(Genome g) {
        this.synapseCount = g.synapseCount;

        // Afterwards this genome refers to the same key and colour arrays as g, so element changes
        // made through either genome show in both; data is shared the same way.
        if(g.sourceKeys != null) {
            this.sourceKeys = new int[this.synapseCount];
            this.sourceKeys = g.sourceKeys;
        }

        if(g.targetKeys != null) {
            this.targetKeys = new int[this.synapseCount];
            this.targetKeys = g.targetKeys;
        }

        if(g.sourceColours != null) {
            this.sourceColours = new Colour[this.synapseCount];
            this.sourceColours = g.sourceColours;
        }

        if(g.targetColours != null) {
            this.targetColours = new Colour[this.synapseCount];
            this.targetColours = g.targetColours;
        }

        this.red = g.red;
        this.green = g.green;
        this.blue = g.blue;
        this.flipped = g.flipped;
        this.hue = g.hue;
        this.saturation = g.saturation;
        this.flags = g.flags;
        this.dataType = g.dataType;
        this.data = g.data;
    }

    void clear() {
        reset();
    }

    Genome copyFrom(Genome g) {
        // The arrays are dropped first so that where g has a null array, this genome ends with
        // null too rather than keeping its old array. As in the copy constructor, the arrays end
        // up shared with g.
        clearArrays();
        this.synapseCount = g.synapseCount;

        if(g.sourceKeys != null) {
            this.sourceKeys = new int[this.synapseCount];
            this.sourceKeys = g.sourceKeys;
        }

        if(g.targetKeys != null) {
            this.targetKeys = new int[this.synapseCount];
            this.targetKeys = g.targetKeys;
        }

        if(g.sourceColours != null) {
            this.sourceColours = new Colour[this.synapseCount];
            this.sourceColours = g.sourceColours;
        }

        if(g.targetColours != null) {
            this.targetColours = new Colour[this.synapseCount];
            this.targetColours = g.targetColours;
        }

        this.red = g.red;
        this.green = g.green;
        this.blue = g.blue;
        this.flipped = g.flipped;
        this.hue = g.hue;
        this.saturation = g.saturation;
        this.flags = g.flags;
        this.dataType = g.dataType;
        this.data = g.data;
        return this;
    }

    /**
     * Only g2's flags choose which traits are merged, and this genome's flags only gain bits. The
     * method returns this so calls can be chained.
     */
    Genome combine(Genome g2) {
        byte allcomb = g2.flags;

        if((allcomb & 2) == 2) {
            // Combine synapse arrays
            Edge synapses[] = new Edge[1536];

            for(int k = 0; k < synapses.length; k++) {
                synapses[k] = new Edge();
            }

            int numsyn = 0;
            // sm1m and sm2m mark, per link index, links already used (value 1) so the later passes
            // skip them. sm1m stays null when this genome has no links; no loop reads it then,
            // because each loop over it is bounded by this.synapseCount, which is 0.
            int sm1m[] = null;

            if(this.synapseCount > 0) {
                sm1m = new int[this.synapseCount];
            }

            int sm2m[] = new int[g2.synapseCount];

            // First pass: a link of this genome is kept once when its source and target colours
            // both equal those of a g2 link, and both links are marked. The scan stops at the
            // first such g2 link.
            for(int s1 = 0; s1 < this.synapseCount; s1++) {
                for(int s2 = 0; s2 < g2.synapseCount; s2++) {
                    if(this.sourceColours[s1].red != g2.sourceColours[s2].red || this.sourceColours[s1].green != g2.sourceColours[s2].green || this.sourceColours[s1].blue != g2.sourceColours[s2].blue || this.targetColours[s1].red != g2.targetColours[s2].red || this.targetColours[s1].green != g2.targetColours[s2].green || this.targetColours[s1].blue != g2.targetColours[s2].blue) {
                    } else {
                        synapses[numsyn].srcRed = this.sourceColours[s1].red;
                        synapses[numsyn].srcGreen = this.sourceColours[s1].green;
                        synapses[numsyn].srcBlue = this.sourceColours[s1].blue;
                        synapses[numsyn].dstRed = this.targetColours[s1].red;
                        synapses[numsyn].dstGreen = this.targetColours[s1].green;
                        synapses[numsyn].dstBlue = this.targetColours[s1].blue;
                        sm1m[s1] = 1;
                        sm2m[s2] = 1;
                        numsyn++;
                        break;
                    }
                }
            }

            // Chain synapses whose target is the other genome's source; synapses kept by the
            // first pass are skipped.
            for(int s1 = 0; s1 < this.synapseCount; s1++) {
                // Example: this genome has A to B and g2 has B to C. The pair yields one link A to
                // C and marks both, so neither A to B nor B to C is appended afterwards.
                for(int s2 = 0; s2 < g2.synapseCount; s2++) {
                    if(sm1m[s1] > 0 || this.targetColours[s1].red != g2.sourceColours[s2].red || this.targetColours[s1].green != g2.sourceColours[s2].green || this.targetColours[s1].blue != g2.sourceColours[s2].blue) {
                    } else {
                        synapses[numsyn].srcRed = this.sourceColours[s1].red;
                        synapses[numsyn].srcGreen = this.sourceColours[s1].green;
                        synapses[numsyn].srcBlue = this.sourceColours[s1].blue;
                        synapses[numsyn].dstRed = g2.targetColours[s2].red;
                        synapses[numsyn].dstGreen = g2.targetColours[s2].green;
                        synapses[numsyn].dstBlue = g2.targetColours[s2].blue;
                        sm1m[s1] = 1;
                        sm2m[s2] = 1;
                        numsyn++;
                        break;
                    }
                }
            }



            // Add unmatched synapses of both genomes onto synapse arrays
            for(int s22 = 0; s22 < this.synapseCount; s22++) {
                if(sm1m[s22] <= 0) {
                    synapses[numsyn].srcRed = this.sourceColours[s22].red;
                    synapses[numsyn].srcGreen = this.sourceColours[s22].green;
                    synapses[numsyn].srcBlue = this.sourceColours[s22].blue;
                    synapses[numsyn].dstRed = this.targetColours[s22].red;
                    synapses[numsyn].dstGreen = this.targetColours[s22].green;
                    synapses[numsyn].dstBlue = this.targetColours[s22].blue;
                    numsyn++;
                }
            }

            for(int s22 = 0; s22 < g2.synapseCount; s22++) {
                if(sm2m[s22] <= 0) {
                    synapses[numsyn].srcRed = g2.sourceColours[s22].red;
                    synapses[numsyn].srcGreen = g2.sourceColours[s22].green;
                    synapses[numsyn].srcBlue = g2.sourceColours[s22].blue;
                    synapses[numsyn].dstRed = g2.targetColours[s22].red;
                    synapses[numsyn].dstGreen = g2.targetColours[s22].green;
                    synapses[numsyn].dstBlue = g2.targetColours[s22].blue;
                    numsyn++;
                }
            }

            // buildParts replaces this genome's arrays with the merged list and drops links whose
            // source and target colours are equal. For example, a chain of A to B plus B to A
            // gives A to A, which is dropped.
            buildParts(numsyn, synapses);
            sm1m = null;
            sm2m = null;
            synapses = null;
            setFlag((byte) 2);
        }

        if((allcomb & 4) == 4) {
            // Channels are summed as signed shorts, clamped to a signed range, then cast to char;
            // a negative result is kept as a large char value, e.g. -5 becomes 65531.
            this.red = (char)GameUtil.clamp((short)this.red + (short)g2.red, -31, 31);
            this.green = (char)GameUtil.clamp((short)this.green + (short)g2.green, -63, 63);
            this.blue = (char)GameUtil.clamp((short)this.blue + (short)g2.blue, -31, 31);
            setFlag((byte) 4);
        }

        if((allcomb & 8) == 8) {
            // A flipped g2 toggles this genome's flip state, and an unflipped g2 leaves it as it
            // is.
            if(g2.flipped) {
                this.flipped = !this.flipped;
            }

            setFlag((byte) 8);
        }

        if((allcomb & 16) == 16) {
            // Hues add modulo 360, e.g. 300 plus 100 gives 40.
            this.hue = (this.hue + g2.hue) % 360;
            setFlag((byte) 16);
        }

        if((allcomb & 32) == 32) {
            // Saturation is a percentage product with integer truncation: 80 and 50 give 80*50/100
            // = 40, and a partner at 100 leaves the value unchanged.
            this.saturation = (this.saturation * g2.saturation) / 100;
            setFlag((byte) 32);
        }

        if((allcomb & 64) == 64) {
            // Data is replaced, not merged: this genome takes g2's type and array reference.
            this.dataType = g2.dataType;
            this.data = g2.data;
            setFlag((byte) 64);
        }

        return this;
    }

    /**
     * Colour entries are compared by their channels; data bytes are compared only when dataType
     * is 1, and then by reference.
     */
    boolean matches(Genome g1) {
        if(this.flags != g1.flags) {
            return false;
        }

        if(this.synapseCount != g1.synapseCount) {
            return false;
        }

        if(this.red != g1.red) {
            return false;
        }

        if(this.green != g1.green) {
            return false;
        }

        if(this.blue != g1.blue) {
            return false;
        }

        if(this.flipped != g1.flipped) {
            return false;
        }

        if(this.hue != g1.hue) {
            return false;
        }

        if(this.saturation != g1.saturation) {
            return false;
        }

        // The counts are equal at this point, so the loop indexes both genomes' arrays over the
        // same range. With synapseCount 0 it does not run, and null arrays are not read.
        for(int i = 0; i < this.synapseCount; i++) {
            if(this.sourceKeys[i] != g1.sourceKeys[i]) {
                return false;
            }

            if(this.targetKeys[i] != g1.targetKeys[i]) {
                return false;
            }

            if(this.sourceColours[i].red != g1.sourceColours[i].red
                || this.sourceColours[i].green != g1.sourceColours[i].green
                || this.sourceColours[i].blue != g1.sourceColours[i].blue) {
                return false;
            }

            if(this.targetColours[i].red != g1.targetColours[i].red
                || this.targetColours[i].green != g1.targetColours[i].green
                || this.targetColours[i].blue != g1.targetColours[i].blue) {
                return false;
            }
        }

        if(this.dataType != g1.dataType) {
            return false;
        }

        // For any type other than 1 the payload is ignored, so two genomes of type 2 with
        // different data still match.
        if(this.dataType == 1 && this.data != g1.data) {
            return false;
        }

        return true;
    }

    /**
     * Saturation resets to 100, the value that leaves a partner unchanged under combine's
     * percentage product. All other traits go to zero, null or false, and every flag is cleared.
     */
    void reset() {
        clearArrays();
        this.red = 0;
        this.green = 0;
        this.blue = 0;
        this.flipped = false;
        this.hue = 0;
        this.saturation = 100;
        this.flags = 0;
        this.dataType = 0;
        this.data = null;
    }

    /**
     * Only the link data is cleared; flags, including bit 2, are left as they are.
     */
    void clearArrays() {
        this.sourceKeys = null;
        this.targetKeys = null;
        this.sourceColours = null;
        this.targetColours = null;
        this.synapseCount = 0;
    }

    boolean hasFlags() {
        // flags is a signed byte: any of bits 1 to 64 makes it positive, while a value with bit
        // 128 set is negative and gives false.
        if(this.flags > 0) {
            return true;
        }

        return false;
    }

    void setFlag(byte flag1) {
        this.flags |= flag1;
    }

    void clearFlag(byte flag1) {
        this.flags &= ~flag1;
    }

    boolean hasFlag(byte flag1) {
        // Every bit of flag1 must be set, so hasFlag((byte) 6) needs both 2 and 4, and a flag of 0
        // gives true.
        if((this.flags & flag1) == flag1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps each of the first numsyn Edges whose source and target colours differ. Its packed
     * colour keys and its colours are stored at the same index in the four arrays. The stored
     * arrays have length numsyn, while only the first synapseCount entries are filled. With no
     * kept links the arrays stay null and synapseCount is 0, yet bit 2 is still set and the result
     * is true.
     */
    boolean buildParts(int numsyn, Edge synapses[]) {
        this.clearArrays();
        setFlag((byte) 2);
        int sm1[] = new int[numsyn];
        int sm2[] = new int[numsyn];
        Colour sc1[] = new Colour[numsyn];

        for(int i = 0; i < numsyn; i++) {
            sc1[i] = new Colour();
        }

        Colour sc2[] = new Colour[numsyn];

        for(int i = 0; i < numsyn; i++) {
            sc2[i] = new Colour();
        }

        int numsyn1 = 0;

        for(int synapse_index = 0; synapse_index < numsyn; synapse_index++) {
            // If the partners for this synapse are the same color, do not create it
            if(synapses[synapse_index].srcRed == synapses[synapse_index].dstRed && synapses[synapse_index].srcGreen == synapses[synapse_index].dstGreen && synapses[synapse_index].srcBlue == synapses[synapse_index].dstBlue) {

            } else {
                sm1[numsyn1] = ColorUtil.pack(synapses[synapse_index].srcRed, synapses[synapse_index].srcGreen, synapses[synapse_index].srcBlue);
                sm2[numsyn1] = ColorUtil.pack(synapses[synapse_index].dstRed, synapses[synapse_index].dstGreen, synapses[synapse_index].dstBlue);
                sc1[numsyn1].setChannels(synapses[synapse_index].srcRed, synapses[synapse_index].srcGreen, synapses[synapse_index].srcBlue);
                sc2[numsyn1].setChannels(synapses[synapse_index].dstRed, synapses[synapse_index].dstGreen, synapses[synapse_index].dstBlue);
                // numsyn1 advances only for kept links, so kept entries stay packed at the front.
                // For example, Edges red-to-blue, green-to-green and red-to-green fill indices 0
                // and 1 only.
                numsyn1++;
            }
        }

        if(numsyn1 > 0) {
            this.sourceKeys = new int[numsyn1];
            this.targetKeys = new int[numsyn1];
            this.sourceColours = new Colour[numsyn1];
            this.targetColours = new Colour[numsyn1];
            this.sourceKeys = sm1;
            this.targetKeys = sm2;
            this.sourceColours = sc1;
            this.targetColours = sc2;
        }

        sm1 = null;
        sm2 = null;
        sc1 = null;
        sc2 = null;
        this.synapseCount = numsyn1;
        return true;
    }

    /**
     * Writes the first synapseCount links into synapses from index 0, overwriting the colour
     * fields of existing Edge objects. The caller must supply at least that many non-null Edges; a
     * null array returns with nothing written.
     */
    void exportParts(int numsyn, Edge synapses[]) {
        int numsyn1 = this.synapseCount;

        if(synapses == null) {
            return;
        }

        for(int synapse_index = 0; synapse_index < this.synapseCount; synapse_index++) {
            synapses[synapse_index].srcRed = this.sourceColours[synapse_index].red;
            synapses[synapse_index].srcGreen = this.sourceColours[synapse_index].green;
            synapses[synapse_index].srcBlue = this.sourceColours[synapse_index].blue;
            synapses[synapse_index].dstRed = this.targetColours[synapse_index].red;
            synapses[synapse_index].dstGreen = this.targetColours[synapse_index].green;
            synapses[synapse_index].dstBlue = this.targetColours[synapse_index].blue;
        }
    }

    boolean setColor(char red, char green, char blue) {
        // Bit 4 is set before the channels are stored. The channels are not range-checked here,
        // unlike combine's clamp.
        setFlag((byte) 4);
        this.red = red;
        this.green = green;
        this.blue = blue;
        return true;
    }

    void recolor(char red, char green, char blue) {
        char rangeoriginal = this.red;
        char ucangle = this.green;
        char vcangle = this.blue;
    }

    boolean setSaturation(int value) {
        // There is no range check; combine later treats the value as a percentage.
        setFlag((byte) 32);
        this.saturation = value;
        return true;
    }

    boolean enableFlip() {
        setFlag((byte) 8);
        this.flipped = true;
        return true;
    }

    boolean setHue(int value) {
        // Only 1 to 359 is accepted. 0 and 360 return false and leave the hue and its flag
        // unchanged, though reset and combine can still produce a hue of 0.
        if(value > 0 && value < 360) {
            setFlag((byte) 16);
            this.hue = value;
            return true;
        } else {
            return false;
        }
    }

    boolean acceptData(byte data1[]) {
        return true;
    }

    void setData(int data_type, byte data1[]) {
        this.dataType = data_type;
        this.data = data1;
        setFlag((byte) 64);
    }

    void clearData() {
        this.dataType = 0;
        this.data = null;
        // Bit 64 is cleared as well, so combine no longer copies this genome's data when it is
        // passed as the second genome.
        clearFlag((byte) 64);
    }

    boolean hasData() {
        // Presence is judged by dataType, not by the data array or bit 64, so setData with type 0
        // gives false here.
        if(this.dataType != 0) {
            return true;
        }

        return false;
    }

    void unsetFlag(byte flag1) {
        clearFlag(flag1);

        // Dropping bit 2 also drops the link arrays, keeping them in step with the flag; clearFlag
        // alone leaves the arrays in place.
        if(flag1 == 2) {
            clearArrays();
        }
    }

    /**
     * Number of valid link entries. The key and colour arrays may be longer, and they are null
     * after clearArrays.
     */
    int synapseCount;
    int sourceKeys[] = null;
    int targetKeys[] = null;
    Colour sourceColours[] = null;
    Colour targetColours[] = null;
    /**
     * Colour offset channels. combine adds them as signed shorts and clamps them to -31..31,
     * -63..63 and -31..31 respectively.
     */
    char red;
    char green;
    char blue;
    boolean flipped;
    int hue;
    int saturation;
    byte flags;
    /**
     * Type 0 means no data for hasData, and matches compares the payload only for type 1.
     */
    int dataType;
    byte data[];

}
