/*
 * Plain holder of one grid tile, built from its name and icon resource id; both fields stay public
 * and can be changed.
 */
package app.model;

/**
 * One tile of the travel guide's grid: the category's name, which is also what the nearby search
 * asks for, and its icon as a drawable resource id.
 */
public class GuideCategory {
    public String itemName;
    public int image;

    public GuideCategory(String itemName, int image) {
        this.itemName = itemName;
        this.image = image;
    }
}
