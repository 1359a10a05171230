package unnamed;

/**
 * Shows how far a long task has come, and tells it when the user cancels.
 */
public interface ProgressListener {

    void setText(String title, String text);

    void setIndeterminate(boolean indeterminate);

    void setValue(long value);

    void setMaximum(long maximum);

    void advance(long amount);

    void refresh();

    boolean isCancelled();
}
