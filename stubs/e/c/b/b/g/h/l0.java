// Stand-in for an internal enum of Google Mobile Ads (no public name; the ads SDK isn't served
// here): app.util.GeneralUtils.getListItemChecked uses only its name(). Its one constant,
// STAND_IN_LIST, is the stand-in's list kind, so that a caller has a value to pass.
package e.c.b.b.g.h;

public enum l0 {
    STAND_IN_LIST
}
