package app.consent.restriction;

import com.iabtcf.v2.RestrictionType;

/**
 * Switch lookup tables with case labels 1 to 3. Both arrays hold the same mapping.
 */
public final class RestrictionTypeMap {
    public static final int[] $SwitchMap$com$iabtcf$v2$RestrictionType;
    public static final int[] $SwitchMap$com$iabtcf$v2$RestrictionType$;

    static {
        RestrictionType.values();
        // The length of 4 leaves slot 3 at 0, which matches no case label.
        $SwitchMap$com$iabtcf$v2$RestrictionType = new int[4];
        // NOT_ALLOWED
        $SwitchMap$com$iabtcf$v2$RestrictionType[0] = 1;
        // REQUIRE_CONSENT
        $SwitchMap$com$iabtcf$v2$RestrictionType[1] = 2;
        // REQUIRE_LEGITIMATE_INTEREST
        $SwitchMap$com$iabtcf$v2$RestrictionType[2] = 3;
        RestrictionType.values();
        $SwitchMap$com$iabtcf$v2$RestrictionType$ = new int[4];
        $SwitchMap$com$iabtcf$v2$RestrictionType$[0] = 1;
        $SwitchMap$com$iabtcf$v2$RestrictionType$[1] = 2;
        $SwitchMap$com$iabtcf$v2$RestrictionType$[2] = 3;
    }
}
