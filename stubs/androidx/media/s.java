// Stand-in for an R8 class of the app build named androidx.media.s (from firebase-database): holds the Repo
// a Query.get() answer is applied to.
package androidx.media;

public final class s {
    public Object d;
}
