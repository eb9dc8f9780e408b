// Stand-in for the private ice.ui library (not in the project): a view that shows the value of
// the bean field named by its key.
package ice.ui;

public interface EditFieldView {

    void setValue(String value);

    String getKey();
}
