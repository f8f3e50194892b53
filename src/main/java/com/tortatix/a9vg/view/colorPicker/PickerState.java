package com.tortatix.a9vg.view.colorPicker;

/**
 * State of a colour bar (its field is kept but unused).
 */
public enum PickerState {

}
