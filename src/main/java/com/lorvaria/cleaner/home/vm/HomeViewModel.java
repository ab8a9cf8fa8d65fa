package com.lorvaria.cleaner.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorvaria.cleaner.module.home.index.model.bean.ConfigBean;

import java.util.List;

import unnamed.ConfigRepository;

/**
 * The home host's model: the home tab data, fetched from the product server.
 */
public class HomeViewModel extends AndroidViewModel {

    public final MutableLiveData<List<ConfigBean>> tabData = new MutableLiveData<>();

    public HomeViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadTabDataFromNet() {
        ConfigRepository.getInstance().fetchConfig(tabData::postValue, error -> tabData.postValue(null));
    }
}
