/*
 * Plain holder for a type, a value, a label and flags, with getters and setters only.
 */
package unnamed;

public class Metadata {
    private int type;
    private String value;
    private String label;
    private int flags;

    /**
     * Each flag is a separate single bit, so flags combine with OR: FLAG_A | FLAG_C gives 0x000A.
     * No constant uses bit 0x0001.
     */
    public interface Flags {

        int FLAG_A = 0x0002;
        int FLAG_B = 0x0004;
        int FLAG_C = 0x0008;
    }


    public String getLabel() {

        return this.label;
    }


    public int getType() {

        return type;
    }


    public String getValue() {

        return this.value;
    }


    public int getFlags() {

        return flags;
    }

    public void setType(int types) {

        this.type = types;
    }


    public void setValue(String labels) {

        this.value = labels;
    }

    public void setLabel(String values) {

        this.label = values;
    }

    public void setFlags(int flags) {

        this.flags = flags;
    }
}
