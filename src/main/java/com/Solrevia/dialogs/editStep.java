package com.Solrevia.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.Solrevia.R;

/**
 * A dialog that edits one step of a recipe. The arguments hold the step text under "steps" and its
 * index under "SELECTED_STEPS_ID"; Save hands both back to the activity.
 */
public class editStep extends DialogFragment {

    private Button cancel, saveStep;
    private EditText stepEdit;

    public interface sendUpdatedSelectedStepListener{
        void onFinishEditingStep(String step, int stepsVectorID);
    }
    public editStep() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_edit_step, container, false);

        stepEdit = view.findViewById(R.id.stepEdit);
        stepEdit.setText(getArguments().getString("steps"));

        cancel = view.findViewById(R.id.cancelEditStepButton);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        saveStep = view.findViewById(R.id.finishEditingStep);
        saveStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editStep.sendUpdatedSelectedStepListener activity = (editStep.sendUpdatedSelectedStepListener) getActivity();
                activity.onFinishEditingStep(stepEdit.getText().toString(), getArguments().getInt("SELECTED_STEPS_ID"));

                dismiss();
            }
        });

        return view;
    }
}
