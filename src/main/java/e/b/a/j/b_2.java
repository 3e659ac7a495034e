/*
 * A Parcelable pair of a name and a list of number strings, so the value can travel in an Intent
 * or Bundle. writeToParcel and CREATOR must keep the same order, name first and list second, or
 * unparcelling reads the wrong field.
 */
package e.b.a.j;

import android.os.*;

import java.util.*;

//a contact picked to be sent, with its phone numbers
public class b_2 implements Parcelable {
    private String name;
    private List<String> numbers;

    public b_2(String name, List<String> numbers) {
        this.name = name;
        this.numbers = numbers;
    }

    public String getName() {
        return name;
    }

    public List<String> getNumbers() {
        return numbers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(numbers);
    }

    public static final Creator<b_2> CREATOR = new Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel in) {
            String name = in.readString();
            // readStringList fills a list it is given, so a new ArrayList is passed in; an
            // unparcelled copy always holds an ArrayList, whatever list type the sender used.
            List<String> numbers = new ArrayList<>();
            in.readStringList(numbers);
            return new b_2(name, numbers);
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };
}
