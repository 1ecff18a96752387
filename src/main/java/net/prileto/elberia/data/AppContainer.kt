/*
 * Lazily builds three repositories from one database, each given the same five DAOs; subclasses
 * supply the database, so nothing touches it until a repository is first read.
 */
package net.prileto.elberia.data

abstract class AppContainer {
    /**
     * Read only inside the lazy initializers below, so a subclass may defer opening it too.
     */
    protected abstract val db: ElbeRiaDatabase

    val projectsRepository: ProjectsRepository by lazy {
        ProjectsRepository(
            projectDao = db.projectDao(),
            sectionDao = db.sectionDao(),
            variableDao = db.variableDao(),
            recordDao = db.recordDao(),
            entryDao = db.entryDao(),
        )
    }

    val overviewRepository: OverviewRepository by lazy {
        OverviewRepository(
            projectDao = db.projectDao(),
            sectionDao = db.sectionDao(),
            variableDao = db.variableDao(),
            recordDao = db.recordDao(),
            entryDao = db.entryDao(),
        )
    }

    val recordRepository: RecordRepository by lazy {
        RecordRepository(
            projectDao = db.projectDao(),
            sectionDao = db.sectionDao(),
            variableDao = db.variableDao(),
            recordDao = db.recordDao(),
            entryDao = db.entryDao(),
        )
    }
}
