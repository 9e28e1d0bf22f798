package allarix;

/**
 * IDs of custom objects that can be defined and subsequently detected using {@code AllaRix}.
 */

public enum CustomObjectId {
    /** Custom object with ID 0. */
    ID0("CustomType00"),
    /** Custom object with ID 1. */
    ID1("CustomType01"),
    /** Custom object with ID 2. */
    ID2("CustomType02"),
    /** Custom object with ID 3. */
    ID3("CustomType03"),
    /** Custom object with ID 4. */
    ID4("CustomType04"),
    /** Custom object with ID 5. */
    ID5("CustomType05"),
    /** Custom object with ID 6. */
    ID6("CustomType06"),
    /** Custom object with ID 7. */
    ID7("CustomType07"),
    /** Custom object with ID 8. */
    ID8("CustomType08"),
    /** Custom object with ID 9. */
    ID9("CustomType09"),
    /** Custom object with ID 10. */
    ID10("CustomType10"),
    /** Custom object with ID 11. */
    ID11("CustomType11"),
    /** Custom object with ID 12. */
    ID12("CustomType12"),
    /** Custom object with ID 13. */
    ID13("CustomType13"),
    /** Custom object with ID 14. */
    ID14("CustomType14"),
    /** Custom object with ID 15. */
    ID15("CustomType15"),
    /** Custom object with ID 16. */
    ID16("CustomType16"),
    /** Custom object with ID 17. */
    ID17("CustomType17"),
    /** Custom object with ID 18. */
    ID18("CustomType18"),
    /** Custom object with ID 19. */
    ID19("CustomType19");

    /** Custom object name as it appears in the Cozmo SDK. */
    public final String sdkName;

    /**
     * Constructs a {@code CustomObjectId}.
     * @param sdkName The Cozmo SDK name of this {@code CustomObjectId}.
     */
    private CustomObjectId(String sdkName) {
        // SDK names pad the number to two digits, so ID7 is CustomType07 and ID19 is CustomType19.
        // ordinal() equals the number in the constant name only while the declaration order stays
        // as it is.
        this.sdkName = sdkName;
    }
}
