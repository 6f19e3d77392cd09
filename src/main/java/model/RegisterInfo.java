/*
 * Immutable holder for the four registration values: every field is final, set once by the
 * constructor and read only through the getters.
 */
package model;

// What the registration form sends.
public class RegisterInfo {
    private final String username;
    private final String password;
    private final String question;
    private final String answer;

    /**
     * No argument is checked, so null or empty strings are stored just as given.
     */
    public RegisterInfo(String username, String password, String question, String answer) {
        this.username = username;
        this.password = password;
        this.question = question;
        this.answer = answer;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
