/*
 * Mutable holder of title, brand, four clause texts, a URL and a version preset to "2".
 */
package app.privacy;

public class ClauseSettings {
    public String title;
    public String brand;
    public String clauseOne, clauseTwo, clauseThree, clauseFour;
    public String url;
    public String version = "2";
}
