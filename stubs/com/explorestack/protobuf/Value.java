// Stand-in for the protobuf runtime that Appodeal ships repackaged (com.explorestack.protobuf): only the members the app calls.
package com.explorestack.protobuf;

/** google.protobuf.Value; the stand-in holds a number. */
public final class Value {
    private final double numberValue;

    private Value(double numberValue) {
        this.numberValue = numberValue;
    }

    public double getNumberValue() {
        return numberValue;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private double numberValue;

        public Builder setNumberValue(double value) {
            numberValue = value;
            return this;
        }

        public Value build() {
            return new Value(numberValue);
        }
    }
}
