/*
 * Onboarding page showing current weather and a short forecast for the stored city, with a button
 * to change location. onAttach pulls dependencies from the parent flow's component and builds the
 * spacing decorator; onViewCreated wires the list, then copies each WeatherScreenState from
 * screenStateData into the views and the adapter.
 */
package com.welsavel.android.apps.personalization_presentation.weather

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.welsavel.android.apps.location_data.data.LocationStorage
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news.di.app.DaggerNewsHubAppComponent
import com.welsavel.android.apps.personalization_presentation.BasePersonalizationFragment
import com.welsavel.android.apps.personalization_presentation.OnBoardingFlowFragment
import com.welsavel.android.apps.personalization_presentation.databinding.FragmentWeatherSetBinding
import com.welsavel.android.apps.common_android.utils.ViewUtils

class OnboardingWeatherFragment : BasePersonalizationFragment(R.layout.fragment_weather_set) {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var locationStorage: LocationStorage

    internal val viewModel: OnboardingWeatherViewModel by viewModels { viewModelFactory }

    var binding: FragmentWeatherSetBinding? = null

    lateinit var decorator: ForecastDecorator

    /**
     * The fragment must be a child of OnBoardingFlowFragment; any other parent makes the cast
     * throw ClassCastException.
     */
    override fun onAttach(context: Context) {
        // Dependencies come from the parent onboarding flow's component
        val component = (parentFragment as OnBoardingFlowFragment).component as
            DaggerNewsHubAppComponent.OnboardingFlowComponentImpl
        analyticsManager = component.newsHubAppComponentImpl.provideAnalyticsManagerProvider.get()
        // Must be set before viewModel is first read, since the viewModels delegate asks for the
        // factory lazily on that access.
        viewModelFactory = component.newsHubViewModelFactory()
        locationStorage = component.newsHubAppComponentImpl.bindLocationStorageProvider.get()
        super.onAttach(context)

        // The same instance, with its cached gap, is added to each RecyclerView created while the
        // fragment stays attached.
        decorator = ForecastDecorator(
            resources.getDimensionPixelOffset(R.dimen.forecast_item_image_width),
            ViewUtils.getScreenSize(context).x,
            resources.getDimensionPixelOffset(R.dimen.weather_forecast_margin_side)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentWeatherSetBinding.bind(view)
        binding.weatherCity.text = locationStorage.getCityName()

        binding.weatherSetForecast.adapter = forecastAdapter
        binding.weatherSetForecast.addItemDecoration(decorator)

        binding.weatherSetChangeLocation.setOnClickListener { viewModel.enterZipCode() }

        this.binding = binding
        viewModel.screenStateData.observe(
            viewLifecycleOwner,
            Observer<WeatherScreenState> { screenState ->
                this.binding?.apply {
                    currentTemperature.text = screenState.currentTemperature
                    currentTemperatureUnits.text = "\u00b0"

                    maxTemperature.text = screenState.maxTemperature
                    minTemperature.text = screenState.minTemperature

                    weatherTextFeelsLike.text = screenState.weatherTextAndFeelsLike
                    rainChanceHumidity.text = screenState.chanceOfRainAndHumidity

                    weatherSetImage.setImageResource(screenState.iconRes)
                    weatherSetTitle.setText(screenState.messageRes)
                    // Re-read on each update because the screen state carries no city name.
                    weatherCity.text = locationStorage.getCityName()
                }
                // The whole list is swapped and redrawn on each state, so rows always match the
                // latest forecast.
                forecastAdapter.items.clear()
                forecastAdapter.items.addAll(screenState.forecast)
                forecastAdapter.notifyDataSetChanged()
            }
        )
    }

    override fun onDestroyView() {
        // Dropped so the fragment holds no views until the next onViewCreated.
        binding = null
        super.onDestroyView()
    }

    /**
     * Created with the fragment rather than the view, so it and its items outlive view recreation.
     */
    val forecastAdapter = ForecastAdapter()

    override val pageTitle: String get() = getString(R.string.weather_set_gps)
}
