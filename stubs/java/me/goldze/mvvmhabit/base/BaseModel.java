// Stands in for the MVVMHabit library's me.goldze.mvvmhabit.base.BaseModel.
package me.goldze.mvvmhabit.base;

public class BaseModel {
    public BaseModel() {
    }

    /** Called when the view model that holds the model is cleared. */
    public void onCleared() {
    }
}
