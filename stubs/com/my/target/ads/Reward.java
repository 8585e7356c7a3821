// Stand-in for the myTarget SDK (com.my.target): only the members the app calls; never reaches the network.
package com.my.target.ads;

public final class Reward {
    public final String type;

    public Reward(String type) { this.type = type; }
}
