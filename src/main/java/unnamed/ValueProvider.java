/*
 * Returns the held value cast to m0 for kinds 0 and 1, which behave alike; any other kind throws
 * NullPointerException, and a value of another type fails the cast.
 */
package unnamed;

import k.a.a.a.y0.b.m0;

public final class ValueProvider extends k.u.c.j implements k.u.b.a {
    public final int kind;
    public final Object value;

    public ValueProvider(int kind, Object value) {
        super(0);
        this.kind = kind;
        this.value = value;
    }

    @Override // k.u.b.a
    public final Object invoke() {
        int kind = this.kind;
        if (kind == 0) {
            return (m0) this.value;
        }
        if (kind == 1) {
            return (m0) this.value;
        }
        throw null;
    }
}
