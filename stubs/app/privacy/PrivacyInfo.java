// Stand-in for the Shanyan one-key login SDK's privacy settings (the SDK internal type that app.privacy's copy of
// its privacy-text code reads): the wording, clause names and layout flags of the privacy line.
package app.privacy;

public class PrivacyInfo {
    public String privacyPrefix;
    public String privacySuffix;
    public String connectorOne;
    public String connectorTwo;
    public String connectorThree;
    public String clauseNameOne;
    public String clauseNameTwo;
    public String clauseNameThree;
    public String[] clauseTitles;
    public boolean privacyWithoutBrackets;
    public boolean operatorClauseLast;
    public boolean privacyUnderline;
    public boolean privacyGravityLeft;
    public boolean privacyCenterHorizontal;
    /** In dp; -1 keeps the text's own width. */
    public int privacyWidth = -1;

    public String getPrivacyPrefix() {
        return privacyPrefix;
    }

    public String getPrivacySuffix() {
        return privacySuffix;
    }

    public String getConnectorOne() {
        return connectorOne;
    }

    public String getConnectorTwo() {
        return connectorTwo;
    }

    public String getConnectorThree() {
        return connectorThree;
    }

    public String getClauseNameOne() {
        return clauseNameOne;
    }

    public String getClauseNameTwo() {
        return clauseNameTwo;
    }

    public String getClauseNameThree() {
        return clauseNameThree;
    }

    public String[] getClauseTitles() {
        return clauseTitles;
    }

    public boolean isPrivacyWithoutBrackets() {
        return privacyWithoutBrackets;
    }

    public boolean isOperatorClauseLast() {
        return operatorClauseLast;
    }

    public boolean isPrivacyUnderline() {
        return privacyUnderline;
    }

    public boolean isPrivacyGravityLeft() {
        return privacyGravityLeft;
    }

    public boolean isPrivacyCenterHorizontal() {
        return privacyCenterHorizontal;
    }

    public int getPrivacyWidth() {
        return privacyWidth;
    }
}
