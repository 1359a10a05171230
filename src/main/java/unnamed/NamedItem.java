/*
 * Holds a name with a kind, a timestamp, a modified flag and a storage connection. equals and
 * hashCode depend only on the name, within one exact class. Kind and timestamp start at -1.
 */
package unnamed;

import multime.MultiME;

public class NamedItem  {
    protected String name = "";
    protected int kind = -1;
    private long timestamp = -1;
    public boolean modified;
    public StorageConnection storage;

    static {
        MultiME.classLoaded("ae");
    }

    public NamedItem() {
    }

    public NamedItem(String name) {
        setName(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String toString() {
        // Uses Object's identity-based hashCode rather than the name-based override, so two equal
        // items still print different tags.
        return StringUtil.concat("[",Integer.toHexString(super.hashCode()).toUpperCase(),"][", getClass().getName(), "] ", name);
    }

    public int hashCode() {
        // Reads name directly, so it needs a non-null name, while equals also handles null names.
        return name.hashCode();
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class comparison: a subclass with the same name is not equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final NamedItem other = (NamedItem) obj;
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ae");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
