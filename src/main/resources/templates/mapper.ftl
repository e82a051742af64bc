package ${packageName}.mapper;

import java.util.List;

import ${packageName}.entity.${className};

/**
 * ${tableComment} Mapper
 *
 * @author ${coder}
 * @date ${date}
 */
public interface ${className}Mapper {

    ${className} selectById(Integer id);

    List<${className}> selectAll();

    int insert(${className} ${entityName});

    int update(${className} ${entityName});

    int deleteById(Integer id);
}
