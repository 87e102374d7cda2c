/*
 * Builds the favorites screen. The fragment inflates its layout, finds the list view in it and
 * gives that list a vertical LinearLayoutManager and a FavoritesAdapter, both built from the
 * application context rather than the hosting activity.
 */
package app.messages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qoutesd.quotesdesig.R;

public class FavoritesFragment extends Fragment {

    public RecyclerView recyclerView;

    public FavoritesFragment() {


    }



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself, and adding it here as well would attach it twice.
        View view = inflater.inflate(R.layout.activity_favorites, container, false);
        // Bind the widgets
         recyclerView = (RecyclerView) view.findViewById(R.id.favoriteRecycler);

        // Apply a layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(this.requireActivity().getApplicationContext()));



        // Create and apply an adapter
        Context context = this.requireActivity().getApplicationContext();
        FavoritesAdapter adapter = new FavoritesAdapter(context);
        recyclerView.setAdapter(adapter);

        return  view;
    }


}
