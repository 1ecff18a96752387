/*
 * Builds the app's navigation graph: one NavHost that starts at "home", fades every transition
 * over 300 ms and maps string routes to screens. Each destination creates its ViewModel from
 * repositories held in the shared AppContainer and hands the screen callbacks that push further
 * routes. Control moves from home to a project overview, then into nested section overviews and
 * record screens, with settings reachable from several of them. The ids travel as path segments,
 * so each route template and the strings built in navigate calls must keep the same shape, or
 * navigation finds no match.
 */
package net.prileto.elberia.ui.navigation

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.savedstate.read
import net.prileto.elberia.data.AppContainer
import net.prileto.elberia.ui.home.HomeScreen
import net.prileto.elberia.ui.home.HomeViewModel
import net.prileto.elberia.ui.overview.OverviewScreen
import net.prileto.elberia.ui.overview.OverviewViewModel
import net.prileto.elberia.ui.record.RecordScreen
import net.prileto.elberia.ui.record.RecordViewModel
import net.prileto.elberia.ui.settings.SettingsScreen

@Composable
fun ElbeRiaNavHost(
    navController: NavHostController,
    appContainer: AppContainer,
    appVersion: String,
    modifier: Modifier = Modifier
) {
    NavHost(
        navController = navController,
        startDestination = "home",
        modifier = modifier,
        enterTransition = { fadeIn(animationSpec = tween(300)) },
        exitTransition = { fadeOut(animationSpec = tween(300)) },
        popEnterTransition = { fadeIn(animationSpec = tween(300)) },
        popExitTransition = { fadeOut(animationSpec = tween(300)) }
    ) {

        composable("home") {
            // viewModel() inside a NavHost destination is scoped to that back stack entry. The
            // initializer runs only when the entry has no instance yet, so each destination on the
            // stack keeps its own ViewModel across recompositions.
            val homeViewModel: HomeViewModel = viewModel(factory = viewModelFactory {
                initializer {
                    HomeViewModel(
                        appContainer.projectsRepository
                    )
                } }
            )

            HomeScreen(
                navigateTo = { projectId ->
                    navController.navigate("/$projectId")
                },
                viewModel = homeViewModel,
                toSettings = { navController.navigate("settings") }
            )
        }

        // Matches the "/$projectId" string pushed from home, so "/p1" yields projectId "p1". A
        // missing arguments bundle falls back to an empty id.
        composable("/{projectId}") { backStackEntry ->
            val projectId = backStackEntry.arguments?.read { getStringOrNull("projectId") } ?: ""

            // Project Root Overview
            val overviewViewModel: OverviewViewModel = viewModel(factory = viewModelFactory {
                initializer {
                    OverviewViewModel(appContainer.overviewRepository, appContainer.recordRepository)
                }
            })

            // Null parent section and record ids select the project's root overview rather than a
            // list of sub-records.
            OverviewScreen(
                projectId = projectId,
                viewModel = overviewViewModel,
                overviewRepository = appContainer.overviewRepository,
                parentSectionId = null,
                parentRecordId = null,
                onNavigateBack = { _, _ -> navController.popBackStack("home", false) },
                onNavigateToSection = { targetSectionId, targetRecordId ->
                    navController.navigate("/$projectId/section/$targetSectionId/$targetRecordId") },
                onNavigateToRecord = { targetSectionId, targetRecordId ->
                    navController.navigate("/$projectId/record/$targetSectionId/$targetRecordId") },
                onSettingsClick = { navController.navigate("settings") }
            )
        }

        composable("/{projectId}/section/{sectionId}/{parentRecordId}") { backStackEntry ->
            val projectId = backStackEntry.arguments?.read { getStringOrNull("projectId") } ?: ""
            // toShortOrNull turns a non-numeric or out-of-range segment, such as "abc" or "40000",
            // into null, which is the same value the root overview passes.
            val sectionId = backStackEntry.arguments?.read { getStringOrNull("sectionId") }?.toShortOrNull()
            val parentRecordId = backStackEntry.arguments?.read { getStringOrNull("parentRecordId") } ?: ""

            // List Overview for SubRecords
            val overviewViewModel: OverviewViewModel = viewModel(factory = viewModelFactory {
                initializer {
                    OverviewViewModel(appContainer.overviewRepository, appContainer.recordRepository)
                }
            })

            OverviewScreen(
                projectId = projectId,
                viewModel = overviewViewModel,
                overviewRepository = appContainer.overviewRepository,
                parentSectionId = sectionId,
                parentRecordId = parentRecordId,
                onNavigateBack = { _, _ -> navController.navigateUp() },
                onNavigateToSection = { targetSectionId, targetRecordId ->
                    navController.navigate("/$projectId/section/$targetSectionId/$targetRecordId")
                    },
                onNavigateToRecord = { targetSectionId, targetRecordId ->
                    navController.navigate("/$projectId/record/$targetSectionId/$targetRecordId")
                    },
                onSettingsClick = { navController.navigate("settings") }
            )
        }
        // Pushed from both overview routes with the same segment order, for example
        // "/p1/record/3/r7".
        composable("/{projectId}/record/{sectionId}/{recordId}") { backStackEntry ->
            val projectId = backStackEntry.arguments?.read { getStringOrNull("projectId") } ?: ""
            // Unlike the section route, this uses getString and toShort, so a segment that is not
            // a valid Short, such as "x", throws NumberFormatException. Only a missing arguments
            // bundle falls back to 0.
            val sectionId = backStackEntry.arguments?.read { getString("sectionId") }?.toShort() ?: 0
            val recordId = backStackEntry.arguments?.read { getString("recordId") } ?: ""

            val recordViewModel: RecordViewModel = viewModel(factory = viewModelFactory {
                initializer {
                    RecordViewModel(appContainer.recordRepository)
                }
            })

            RecordScreen(
                sectionId = sectionId,
                recordId = recordId,
                onNavigateBack = { _, _ -> navController.navigateUp() },
                onNavigateToChildOverview = { targetSectionId, targetRecordId -> navController.navigate("/$projectId/section/$targetSectionId/$targetRecordId") },
                viewModel = recordViewModel
            )
        }

        // Adds a trailing "map" segment to the record route pattern, so its paths stay distinct
        // from plain record paths. Its content is passed in as a value instead of being written as
        // a lambda here.
        composable("/{projectId}/record/{sectionId}/{recordId}/map", content = ComposableSingletons.emptyContent)

        composable("settings") {
            // Settings can be opened from home and from both overview routes, and navigateUp
            // returns to whichever screen pushed it.
            SettingsScreen(goBack = { navController.navigateUp() }, appVersion)
        }
    }
}
