package com.Solrevia.dialogs;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.Solrevia.R;
import com.Solrevia.other_classes.tempRecipeObj;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;

/**
 * A simple {@link DialogFragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link uploadDialog.completeUploadDialog} interface
 * to handle interaction events.
 * Use the {@link uploadDialog#newInstance} factory method to
 * create an instance of this fragment.
 */
public class uploadDialog extends DialogFragment {
    /**
     * Only read by onButtonPressed; nothing shown assigns it, so that method does nothing unless
     * it is set elsewhere.
     */
    private OnFragmentInteractionListener mListener;

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    //class variables
    private Button noButton;
    private Button yesButton;
    /**
     * The hosting activity, set in onCreateView; its callback receives true for Yes and false for
     * No.
     */
    completeUploadDialog listener;

    //firebase vairables
    private FirebaseDatabase mFirebaseDatabase;
    private DatabaseReference mDatabaseReference;
    private FirebaseStorage mFirebaseStorage;
    private StorageReference mRecipePhotoReference;



    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * Android recreates fragments through this no-argument constructor, so any state has to come
     * from the arguments Bundle.
     */
    public uploadDialog() {
        // Required empty public constructor

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment uploadDialog.
     */
    // TODO: Rename and change types and number of parameters
    public static uploadDialog newInstance(String param1, String param2) {
        // Only param1 and param2 are stored here. The Yes button reads the keys PICTURELOCATION,
        // NAME, MAKETIME, SOURCE, MEAL, SERVINGSIZE, TAGS, INCREDIENTSALLSTRING, STEPSSTRING and
        // TOTALCOST, so the caller has to put those into the arguments Bundle.
        uploadDialog fragment = new uploadDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_dialog, container, false);

        //firebase
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mFirebaseStorage = FirebaseStorage.getInstance();

        // Every recipe written by this dialog goes under the "Recipes" child.
        mDatabaseReference = mFirebaseDatabase.getReference().child("Recipes");
        // Throws ClassCastException if the activity does not implement completeUploadDialog. The
        // cast happens before loadInterface, so the listener is set before either button can be
        // clicked.
        listener = (uploadDialog.completeUploadDialog ) getActivity();
        //load
        loadInterface(view);
        return view;
    }

   public interface completeUploadDialog{
        boolean onFinishUploadDialog(boolean input);
    }

    // TODO: Rename method, update argument and hook method into UI event
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        // TODO: Update argument type and name
        void onFragmentInteraction(Uri uri);
    }

    /**
     * the pop out "Are you sure"
     */
    private void loadInterface(View rootview) {
        noButton = rootview.findViewById(R.id.noButtonUploadDialog);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // No writes nothing to storage or to the database.
               listener.onFinishUploadDialog(false);
            }
        });

        yesButton = rootview.findViewById(R.id.yesButtonUploadDialog);
        yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // PICTURELOCATION has to be present in the arguments. "PLACEHOLDER" means no
                // picture was chosen, and any other value is used as a file path.
                if(!getArguments().getString("PICTURELOCATION").equals("PLACEHOLDER")){
                    //upload picture to store
                    Uri file = Uri.fromFile(new File(getArguments().getString("PICTURELOCATION")));
                    //set up the uri stuff
                    mRecipePhotoReference = mFirebaseStorage.getReference().child("RecipePictures/"+file.getLastPathSegment());
                    //start upload abunch with continueWithTask to get the url of it
                    mRecipePhotoReference.putFile(file).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                        @Override
                        public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                            if (!task.isSuccessful()) {
                                // Rethrowing fails the chained task with the upload's own
                                // exception, so onComplete takes the toast branch instead of
                                // asking for a URL.
                                throw task.getException();
                            }

                            // Continue with the task to get the download URL
                            return mRecipePhotoReference.getDownloadUrl();
                        }
                        //get the url of the picture
                    }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                        @Override
                        public void onComplete(@NonNull Task<Uri> task) {
                            if (task.isSuccessful()) {
                                Uri downloadUri = task.getResult();
                                //create a tempRecipe Obj to store online
                                tempRecipeObj obj = new tempRecipeObj(getArguments().getString("NAME"),getArguments().getString("MAKETIME"),getArguments().getString("SOURCE"),downloadUri.toString(),getArguments().getString("MEAL"),getArguments().getString("SERVINGSIZE")
                                ,getArguments().getString("TAGS"),getArguments().getString("INCREDIENTSALLSTRING"),getArguments().getString("STEPSSTRING"),getArguments().getString("TOTALCOST"));
                                // push() creates a new unique key each time, so each confirm adds
                                // a record rather than replacing one.
                                mDatabaseReference.push().setValue(obj);
                            } else {
                                Toast.makeText(getActivity(), "upload failed: ", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                else{
                    // Without a picture, the picture location is left empty.
                    tempRecipeObj obj = new tempRecipeObj(getArguments().getString("NAME"),getArguments().getString("MAKETIME"),getArguments().getString("SOURCE"),"",getArguments().getString("MEAL"),getArguments().getString("SERVINGSIZE")
                            ,getArguments().getString("TAGS"),getArguments().getString("INCREDIENTSALLSTRING"),getArguments().getString("STEPSSTRING"),getArguments().getString("TOTALCOST"));
                    mDatabaseReference.push().setValue(obj);
                }

                // This runs as soon as the upload starts. In the picture branch, the database
                // write happens later, inside onComplete.
                listener.onFinishUploadDialog(true);

            }
        });
    }

}
