/*
 * Mutable pair of a name and its integer count, held in public fields.
 */
package app.model;

public class NameCount {
    public String name;
    public int count;

    public NameCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
