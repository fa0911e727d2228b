/*
 * Shows a fixed one-row subject list and routes a tap either to Chapters or to Payment.
 * Loadsubjects does no real loading: its background step returns a constant, and its onPostExecute
 * fills the parallel label and id lists with one entry and sets the adapter. When a row is tapped,
 * the static MainActivity.status decides the target: exactly "success" opens Chapters with the
 * subject id and the text "sheet", and any other value opens Payment.
 */
package app.papers;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import prirono.gwalior.computergs.com.StudenteCard.Chapters;
import prirono.gwalior.computergs.com.StudenteCard.MainActivity;
import prirono.gwalior.computergs.com.StudenteCard.Payment;
import prirono.gwalior.computergs.com.StudenteCard.R;

public class SubjectsFragment extends Fragment {
    public Activity activity;
    public ListView listView;
    /**
     * subjectIds and labels are parallel by index, so the row at position i uses
     * subjectIds.get(i).
     */
    public List<String> subjectIds = new ArrayList<>();

    public ArrayList<String>labels = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle
            savedInstanceState){
        View v = inflater.inflate(R.layout.test,container,false);
        listView = (ListView)v.findViewById(R.id.test);
        activity = getActivity();
        Loadsubjects loadsubjects = new Loadsubjects();
        // The rows appear only after onPostExecute runs on the main thread.
        loadsubjects.execute();
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, android.view.View view, int i, long l) {
                String subjectId = subjectIds.get(i);
                Intent intent;
                // The status is read when the row is tapped, not when the view is created, so a
                // change after payment takes effect on the next tap.
                if(MainActivity.status.equals("success")){
                     intent = new Intent(getActivity(),Chapters.class);
                    intent.putExtra("subject_id",subjectId);
                    intent.putExtra("text","sheet");
                    startActivity(intent);
                }else{
                    // The subject id is not passed to Payment.
                    intent = new Intent(getActivity(),Payment.class);
                    startActivity(intent);
                }
            }
        });

        return v;
    }
    public class Loadsubjects extends AsyncTask<Void, Void, String> {
        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(Void... params) {
            // onPostExecute ignores this value.
            return "hello";
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(String result) {

            // a recreated view loads again: the lists hold this load only
            labels.clear();
            subjectIds.clear();
            // One row: label and id both sit at index 0.
            labels.add("PSC FLT 2019");
            subjectIds.add("40");


            ArrayAdapter adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, labels);
            listView.setAdapter(adapter);

        }

    }
}
