/*
 * Flags text containing any entry of a fixed word list, matched as a substring after the text is
 * reduced to lowercase letters.
 */
package astro.engine.utils.filters;

public class ProfanityFilter implements IFilter {

    private static final String[] PROFANITY = new String[]{"fuck", "piss", "bugger", "shit", "dipshit",
            "faggot", "bastard", "arse", "asshole", "crap", "feck", "boob",
            "penis", "vagina", "dick", "pussy", "cock", "sex", "intercourse",
            "bloody", "blidy", "bollocks", "cunt", "nigger", "prick", "quim",
            "slut", "wank", "fck", "twat", "bitch", "blowjob", "bollox",
            "clit", "cameltoe", "vajayjay", "vjayjay", "vajj", "vjj",
            "nigga", "jizz"};

    @Override
    public boolean check(String txt) {
        boolean found = false;
        // Non-letters are removed first, so "s.h i-t" still matches, and case is ignored.
        String temp = txt.replaceAll("[^a-zA-Z]", "").toLowerCase();

        // Substring matching also fires inside longer words: "Essex" becomes "essex", which
        // contains "sex", so check returns true. A null txt throws NullPointerException at
        // replaceAll.
        for (String pr : PROFANITY) {
            if (temp.contains(pr)) {
                found = true;
                break;
            }
        }
        
        return found;
    }
}
