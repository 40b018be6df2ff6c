// Stand-in for an internal enum of Google Mobile Ads (no public name; the ads SDK isn't served
// here): app.util.GeneralUtils.getListItemChecked uses only its name().
package e.c.b.b.g.h;

public enum l0 {
}
